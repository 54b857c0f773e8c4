package com.belrobex.renren.bean;

/**
 * Payload of an avatar upload: the stored image's address, read as url or avatarUrl.
 */
public class UserInfoBean {

    private String url;
    private String avatarUrl;

    public String getUrl() {
        return url;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
