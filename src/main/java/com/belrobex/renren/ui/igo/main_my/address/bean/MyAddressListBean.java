/*
 * A user's delivery address as plain data: contact name, mobile, area, address line and a status,
 * each with a getter and setter and no validation.
 */
package com.belrobex.renren.ui.igo.main_my.address.bean;

/**
 * A delivery address of the user: status 1 marks the default one.
 */
public class MyAddressListBean {

    private String id;
    private String userName;
    private String mobile;
    private String area;
    private String address;
    /**
     * A bean whose status was never set reads 0, so it does not count as the default; only a
     * status of 1 does.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
