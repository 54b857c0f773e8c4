/*
 * Holds the data of a login or account response as a plain mutable record. Each method only reads
 * or writes its own private field, with no checks and no links between fields, so callers set and
 * read each value on its own. Besides identity values such as token, userId, uid, loginId and
 * uniqueToken, it carries profile strings, nested UserInfoBean, LoginDataBean, SettingDataBean and
 * WithdrawSettingDataBean objects, ids and keys named for taku, gromore and dj, and a group of
 * fields under the wxPay marker ending in a WXPayBean response. Several fields are declared after
 * their accessors, which Java allows.
 */
package com.belrobex.renren.zwyt.bean;

import com.desi.loan.kilat.pro.money.annotations.NotProguard;
import com.belrobex.renren.wxapi.WXPayBean;

import java.io.Serializable;
import java.util.List;

/**
 * The class is Serializable but declares no serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field makes instances serialized earlier fail to
 * deserialize. Writing an instance also needs every non-null object field, including the nested
 * beans and the list, to be serializable at runtime, or writeObject throws
 * NotSerializableException.
 */
@NotProguard
public class CYLoginBean implements Serializable {

    private String code;
    /**
     * freeNum, loginId, unlockNum, isNew, num and version are primitive ints that start at 0 and
     * can never be null, so a value that was never set reads the same as an explicit 0.
     */
    private int freeNum;
    private int loginId;
    private String channelCode;
    /**
     * my and userInfo are two separate UserInfoBean fields. Setting one never fills the other, and
     * each stays null until its own setter is called.
     */
    private UserInfoBean my;
    /**
     * The field keeps the is prefix, but its accessors are isRegister() and setRegister(). Under
     * JavaBeans naming that exposes a property called register, so code that maps by field name
     * and code that maps by accessor see different names.
     */
    private boolean isRegister;
    private String loginTitle;
    private String declaration;
    /**
     * rate starts at 0.0 when unset. Being a binary double, it holds most decimal fractions only
     * approximately.
     */
    private double rate;

    private String uniqueToken;

    private LoginDataBean data;

    public LoginDataBean getData() {
        return data;
    }

    public void setData(LoginDataBean data) {
        this.data = data;
    }

    private UserInfoBean userInfo;

    public UserInfoBean getMy() {
        return my;
    }

    public void setMy(UserInfoBean my) {
        this.my = my;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }


    public String getServerKey() {
        return serverKey;
    }

    public void setServerKey(String serverKey) {
        this.serverKey = serverKey;
    }


    public String getTakuAppId() {
        return takuAppId;
    }

    public void setTakuAppId(String takuAppId) {
        this.takuAppId = takuAppId;
    }

    public String getTakuAppKey() {
        return takuAppKey;
    }

    public void setTakuAppKey(String takuAppKey) {
        this.takuAppKey = takuAppKey;
    }

    public String getGromoreAppId() {
        return gromoreAppId;
    }

    public void setGromoreAppId(String gromoreAppId) {
        this.gromoreAppId = gromoreAppId;
    }

    private String serverKey;

    public String getDjAppId() {
        return djAppId;
    }

    public void setDjAppId(String djAppId) {
        this.djAppId = djAppId;
    }

    public String getDjSdkConfigFileName() {
        return djSdkConfigFileName;
    }

    public void setDjSdkConfigFileName(String djSdkConfigFileName) {
        this.djSdkConfigFileName = djSdkConfigFileName;
    }

    private String applicationIdString;


    private String takuAppId;
    private String takuAppKey;

    private String gromoreAppId;

    private String djAppId;

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    private int unlockNum;

    private String token;
    private String userId;
    private String userName;

    public String getUniqueToken() {
        return uniqueToken;
    }

    public void setUniqueToken(String uniqueToken) {
        this.uniqueToken = uniqueToken;
    }

    private String services;

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }

    /**
     * The boolean getter uses the is prefix rather than get. Renaming this method or the setter
     * changes the derived property name from register.
     */
    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getApplicationIdString() {
        return applicationIdString;
    }

    public void setApplicationIdString(String applicationIdString) {
        this.applicationIdString = applicationIdString;
    }


    private String djSdkConfigFileName;

    private String imToken;

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private String avatar;


    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
    private String nick;
    private String headImgUrl;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getLoginId() {
        return loginId;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }


    public int getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    private int isNew;
    private int num;


    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * The setter stores the caller's list reference without copying, and the getter hands that
     * same reference back. Adding to or removing from the returned list changes this bean's
     * contents, and the getter returns null until a list is set.
     */
    private List<UserInfoBean> sortList;

    public List<UserInfoBean> getSortList() {
        return sortList;
    }

    public void setSortList(List<UserInfoBean> sortList) {
        this.sortList = sortList;
    }

    private SettingDataBean setting;

    public SettingDataBean getSetting() {
        return setting;
    }

    public void setSetting(SettingDataBean setting) {
        this.setting = setting;
    }

    /**
     * The underscore in the field name carries into getWithdraw_setting and setWithdraw_setting,
     * so the derived property name is withdraw_setting, matching the field. Renaming either side
     * breaks that match.
     */
    private WithdrawSettingDataBean withdraw_setting;

    public WithdrawSettingDataBean getWithdraw_setting() {
        return withdraw_setting;
    }

    public void setWithdraw_setting(WithdrawSettingDataBean withdraw_setting) {
        this.withdraw_setting = withdraw_setting;
    }



    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    //----wxPay----begin
    private String outTradeNo;
    /**
     * imgUrl, qrUrl, urlScheme and wxAppId are stored exactly as given. Null or empty strings are
     * not checked and pass straight through to whoever reads them.
     */
    private String imgUrl;
    private String qrUrl;
    private String urlScheme;
    private String wxAppId;
    /**
     * apkUrl and version sit in this group but have their own accessors like every other field.
     * version starts at 0 when unset.
     */
    private String apkUrl;
    private int version;
    /**
     * response is null until set, and its WXPayBean type must be serializable at runtime for a
     * populated instance of this bean to be written.
     */
    private WXPayBean response;

    public WXPayBean getResponse() {
        return response;
    }

    public void setResponse(WXPayBean response) {
        this.response = response;
    }



    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

}
