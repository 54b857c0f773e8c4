/*
 * Builds the body of a login request. The constructor copies phone, code, password and
 * deviceToken, sets platform to 1 and appType and clientType to 2, and reads deviceId and channel
 * from App when the object is created.
 */
package com.belrobex.renren.zwyt.bean;

import com.belrobex.renren.ui.App;

public class PostLoginBean {

    /**
     * With no getters or setters, every value stays fixed after construction, and countryCode is
     * always "86".
     */
    private String countryCode = "86";

    public PostLoginBean(String phone, String code,String password,String deviceToken) {
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.deviceToken = deviceToken;
        this.platform = 1;
        this.appType = 2;
        this.clientType = 2;
        this.deviceId = App.getAndroidId();
        this.channel = App.getChannel();
    }

    private String phone;
    private String code;
    private String password;
    private String deviceToken;
    private int platform;
    private int appType;
    private int clientType;
    private String deviceId;
    private String channel;
}
