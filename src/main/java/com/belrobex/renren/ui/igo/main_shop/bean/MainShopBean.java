package com.belrobex.renren.ui.igo.main_shop.bean;

import java.util.List;

/**
 * A page of shop items (records), the banner items and the running flash sale (kill).
 */
public class MainShopBean {

    private List<MainShopKillListBean> records;
    private List<MainShopKillListBean> bannerList;
    private KillBean kill;

    public List<MainShopKillListBean> getRecords() {
        return records;
    }

    public List<MainShopKillListBean> getBannerList() {
        return bannerList;
    }

    public KillBean getKill() {
        return kill;
    }

    /**
     * The running flash sale: its items and the server's clock and end, milliseconds as text.
     */
    public static class KillBean {

        private List<MainShopKillListBean> itemList;
        private String nowTime;
        private String endTime;

        public List<MainShopKillListBean> getItemList() {
            return itemList;
        }

        public String getNowTime() {
            return nowTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
