/*
 * Mutable record of one flash-sale slot. Every field has a setter, so a list of slots can be built
 * up by hand and the chosen one flagged with setSelect.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

/**
 * A flash-sale time slot; the times are milliseconds as text, select marks the chosen slot.
 */
public class ShopSeckillBean {

    private String id;
    private String beginTime;
    private String endTime;
    /**
     * Travels with the slot next to beginTime and endTime, so the three can be compared once each
     * is parsed to a long.
     */
    private String nowTime;
    /**
     * A primitive, so it reads false until setSelect(true) is called on this slot.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
