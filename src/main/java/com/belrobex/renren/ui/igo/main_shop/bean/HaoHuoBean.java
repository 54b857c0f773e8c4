/*
 * A special goods collection as read-only data: its id, name, two image addresses, activity period
 * and items, with no setters.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

import java.util.List;

/**
 * A special goods collection: its banner, activity period (milliseconds as text) and items.
 */
public class HaoHuoBean {

    private String id;
    private String name;
    private String imgUrl;
    private String topImgUrl;
    /**
     * Both times are text; parse them, for example with Long.parseLong, before comparing or
     * subtracting.
     */
    private String beginTime;
    private String endTime;
    /**
     * Null when the reply carries no items, not an empty list.
     */
    private List<MainShopKillListBean> itemList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTopImgUrl() {
        return topImgUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<MainShopKillListBean> getItemList() {
        return itemList;
    }
}
