/*
 * A read-only goods entry for the points lists, holding a category name, description, cover and
 * count; no setters exist.
 */
package com.belrobex.renren.ui.bean;

/**
 * A goods entry of the points lists.
 */
public class GoodBean {

    private String categoryName;
    private String desc;
    private String cover;
    private int count;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public int getCount() {
        return count;
    }
}
