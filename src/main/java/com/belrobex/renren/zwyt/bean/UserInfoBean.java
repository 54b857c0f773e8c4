/*
 * Serializable, read-only record that serves both a full profile and a ranking row. Any field the
 * answer lacks stays null, or 0 for num and score.
 */
package com.belrobex.renren.zwyt.bean;

import java.io.Serializable;

/**
 * A user's profile (userInfo, my) or a row of the ranking list (username, avatar, num, score).
 */
public class UserInfoBean implements Serializable {

    private String username;
    private String nickName;
    private String avatar;
    private String avatarUrl;
    private String gender;
    private String invite_code;
    private int num;
    private int score;
    /**
     * Nested dealer figures, which are null when the answer has no dealer part, so callers check
     * before reading them.
     */
    private DealerBean dealer;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public int getNum() {
        return num;
    }

    public int getScore() {
        return score;
    }

    public DealerBean getDealer() {
        return dealer;
    }
}
