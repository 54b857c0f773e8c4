/*
 * Read-only holder of the week card and the month card. It has no setters, so each getter returns
 * null until the fields are filled some other way.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

/**
 * The two member cards on sale.
 */
public class ShopEquityBean {

    private ShopEquityCardBean weekCard;
    private ShopEquityCardBean monthCard;

    public ShopEquityCardBean getWeekCard() {
        return weekCard;
    }

    public ShopEquityCardBean getMonthCard() {
        return monthCard;
    }
}
