/*
 * An exchange order for its detail screen as read-only data: order id and type, goods name and
 * images, text details and service, points figures, code state and a nested delivery record. No
 * field has a setter, so an absent int reads 0 and an absent object or text reads null.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

import java.util.List;

/**
 * An exchange order in detail; createTime is milliseconds as text, addText 0 means no code exchanged yet.
 */
public class IgoOrderDetailsBean {

    private String id;
    private int type;
    /**
     * Text, not a number; parse it with Long.parseLong before formatting it as a time.
     */
    private String createTime;
    private String goodsName;
    /**
     * A list of addresses here, where MainShopKillListBean keeps single image strings; null when
     * the reply has no images.
     */
    private List<String> imageUrl;
    private DeliveryBean delivery;
    private String details;
    private String service;
    /**
     * showAdd and addText are separate fields; nothing here ties one to the other.
     */
    private boolean showAdd;
    private int addText;
    private int integral;
    /**
     * totalIntegral and residueNum are long while integral is int, so sums with integral widen to
     * long and large totals still fit.
     */
    private long totalIntegral;
    private long residueNum;

    public int getIntegral() {
        return integral;
    }

    public long getTotalIntegral() {
        return totalIntegral;
    }

    public long getResidueNum() {
        return residueNum;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public String getDetails() {
        return details;
    }

    public String getService() {
        return service;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public int getAddText() {
        return addText;
    }

    /**
     * Where the prize goes and how far it got: status 0 is not yet shipped, 1 shipped.
     */
    public static class DeliveryBean {

        /**
         * A type of its own, separate from MainParticipatetBean.DeliveryBean despite the same
         * fields, so one cannot be passed where the other is expected.
         */
        private String userName;
        private String mobile;
        private String address;
        private int status;
        private String expressName;
        private String expressNo;

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getExpressNo() {
            return expressNo;
        }
    }
}
