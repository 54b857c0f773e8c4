package com.belrobex.renren.ui.igo.main_shop.bean;

/**
 * A lucky code of a draw; selected is null until the server marks it.
 */
public class ShopDetailsListCodeBean {

    private String code;
    private Boolean selected;

    public String getCode() {
        return code;
    }

    public Boolean getSelected() {
        return selected;
    }
}
