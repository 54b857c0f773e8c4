/*
 * Holds phone and code for an SMS login request. countryCode is fixed at "86", with no setter.
 */
package com.belrobex.renren.zwyt.bean;

public class SendLoginSmsBean {


    private String code;
    private String phone;

    private String countryCode = "86";

    public void setCode(String code) {
        this.code = code;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }


}
