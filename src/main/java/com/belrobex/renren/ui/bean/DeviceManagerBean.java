package com.belrobex.renren.ui.bean;

/**
 * One device logged in to the account: loginId tells the current device apart, loginTime is in
 * milliseconds.
 */
public class DeviceManagerBean {

    private String name;
    private String sys;
    private String ip;
    private int loginId;
    private long loginTime;

    public String getName() {
        return name;
    }

    public String getSys() {
        return sys;
    }

    public String getIp() {
        return ip;
    }

    public int getLoginId() {
        return loginId;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
