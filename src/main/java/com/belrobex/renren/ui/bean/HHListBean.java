package com.belrobex.renren.ui.bean;

/**
 * An item of a goods row; imgUrl is a drawable resource id.
 */
public class HHListBean {

    private String name;
    private int imgUrl;

    public String getName() {
        return name;
    }

    public int getImgUrl() {
        return imgUrl;
    }
}
