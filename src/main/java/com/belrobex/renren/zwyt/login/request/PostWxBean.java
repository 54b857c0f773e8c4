/*
 * Serializable bean of fifteen fields, each with a getter and setter. Both constructors preset
 * areaCode "86", deviceType 1, deviceSystemType 2 and system 2. The two-argument constructor also
 * fills device id, device name, uniqueToken and validate. The no-argument constructor leaves those
 * null for the setters to fill.
 */
package com.belrobex.renren.zwyt.login.request;

import com.belrobex.renren.ui.App;

import java.io.Serializable;

public class PostWxBean implements Serializable {
    private String areaCode;
    private String code;
    /**
     * The int fields start at 0 unless a constructor or setter assigns them; thirdType is set by
     * neither constructor.
     */
    private int deviceSystemType;
    private int deviceType;
    private String imei;
    private String inviteCode;
    private String phone;
    private String riskToken;
    private int system;
    private String thirdCode;
    private int thirdType;
    private String validate;
    private String deviceId;
    private String deviceName;
    private String uniqueToken;

    /**
     * Device id and name are read from App once, at construction, so the bean keeps those values
     * even if they change later. The riskToken argument is stored in validate, and unqueToken
     * becomes uniqueToken.
     */
    public PostWxBean(String unqueToken, String riskToken) {
        this.areaCode = "86";
        this.validate = riskToken;
        this.deviceType = 1;
        this.deviceSystemType = 2;
        this.system = 2;
        deviceId = App.getAndroidId();
        deviceName = App.getDeviceName();
        this.uniqueToken = unqueToken;
    }
    /**
     * Leaves every String except areaCode null; RegisterLoginPresenter.t5Login fills only code and
     * imei after constructing it.
     */
    public PostWxBean() {
        this.deviceType = 1;
        this.deviceSystemType = 2;
        this.system = 2;
        this.areaCode = "86";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDeviceSystemType() {
        return deviceSystemType;
    }

    public void setDeviceSystemType(int deviceSystemType) {
        this.deviceSystemType = deviceSystemType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRiskToken() {
        return riskToken;
    }

    public void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getUniqueToken() {
        return uniqueToken;
    }

    public void setUniqueToken(String uniqueToken) {
        this.uniqueToken = uniqueToken;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }
}
