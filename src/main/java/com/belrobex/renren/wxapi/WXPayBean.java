package com.belrobex.renren.wxapi;

import java.io.Serializable;

/**
 * WeChat Pay order parameters handed back by the server, copied one to one into a PayReq.
 */
public class WXPayBean implements Serializable {

    private String appid;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String packageVal;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public String getSign() {
        return sign;
    }
}
