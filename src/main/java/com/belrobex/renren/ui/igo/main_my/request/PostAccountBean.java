/*
 * The bound withdrawal account as read-only data; with no setters or constructor arguments here,
 * each getter returns null until the fields are filled from outside the class.
 */
package com.belrobex.renren.ui.igo.main_my.request;

/**
 * The Alipay account bound for withdrawals.
 */
public class PostAccountBean {

    private String name;
    private String account;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }
}
