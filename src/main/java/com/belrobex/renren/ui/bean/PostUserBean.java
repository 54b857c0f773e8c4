package com.belrobex.renren.ui.bean;

/**
 * Request body naming a login (device) by its id.
 */
public class PostUserBean {

    private String loginId;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
