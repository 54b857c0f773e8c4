package com.belrobex.renren.zwyt.bean;

/**
 * Request body of a profile change; only the fields set are sent.
 */
public class PostUserInfoBean {

    private String token;
    private String avatar;
    private String nickName;
    private Integer sex;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
