/*
 * Collects nick, avatar and sex for a user update through setters only. Any field never set stays
 * null.
 */
package com.belrobex.renren.zwyt.bean;

public class PostUpdateUserBean {

    private String nick;
    private String avatar;
    private String sex;


    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }



    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


}
