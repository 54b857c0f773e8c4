/*
 * A draw the user took part in, as read-only data: points figures, goods and label, images, codes,
 * turn and winner counts, draw time, delivery type and a nested delivery record. There are no
 * setters, so an absent int reads 0 and an absent object or text reads null. The points fields and
 * their one-line getters come first; the other fields are declared after those getters.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

import java.util.List;

/**
 * A draw the user took part in: status 1 won, 2 lost; type 4 needs no delivery; lotteryTime is
 * milliseconds as text.
 */
public class MainParticipatetBean {

    private String id;
    private int integral;
    private int totalIntegral;
    /**
     * An int here, where IgoOrderDetailsBean and MainShopKillListBean hold totalIntegral and
     * residueNum as long.
     */
    private int residueNum;

    public int getIntegral() { return integral; }

    public int getTotalIntegral() { return totalIntegral; }

    public int getResidueNum() { return residueNum; }
    private int type;
    private int status;
    private String goodsName;
    private String labelName;
    private List<String> imageUrl;
    private int num;
    /**
     * The single code and the codeList are separate fields; neither is filled from the other.
     */
    private String code;
    private List<ShopDetailsListCodeBean> codeList;
    private int turnsNum;
    /**
     * turnsNum and totalTurns are separate counts; this class does not compare or derive one from
     * the other.
     */
    private int totalTurns;
    private int winners;
    /**
     * Text; parse it with Long.parseLong before formatting it as a time.
     */
    private String lotteryTime;
    /**
     * Text, while type is an int; the two are separate fields and this class links neither to the
     * other.
     */
    private String deliveryType;
    /**
     * Its own nested type, separate from IgoOrderDetailsBean.DeliveryBean though the fields match,
     * so the two cannot be swapped.
     */
    private DeliveryBean delivery;
    private String details;
    private String service;
    private boolean showAdd;
    private int addText;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getLabelName() {
        return labelName;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public int getNum() {
        return num;
    }

    public String getCode() {
        return code;
    }

    public List<ShopDetailsListCodeBean> getCodeList() {
        return codeList;
    }

    public int getTurnsNum() {
        return turnsNum;
    }

    public int getTotalTurns() {
        return totalTurns;
    }

    public int getWinners() {
        return winners;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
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
