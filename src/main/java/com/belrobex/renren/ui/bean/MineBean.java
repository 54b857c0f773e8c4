/*
 * Holds the user's points page data, read through getters only: profile, points balance and money,
 * sign-in count and calendar days, the task list, three counts and a note.
 */
package com.belrobex.renren.ui.bean;

import java.util.List;

/**
 * The user's points page: profile, points and money, sign-in days and tasks.
 */
public class MineBean {

    private String userName;
    private String avatar;
    private String code;
    private int integral;
    /**
     * A string, unlike the int points balance.
     */
    private String money;
    private int signInNum;
    /**
     * One SignInListBean per calendar day; signInNum is a separate count and is not derived from
     * this list.
     */
    private List<SignInListBean> signInList;
    /**
     * Null unless filled, since neither list has an initial value.
     */
    private List<TaskListBean> taskList;
    private int nowNum;
    private int limitNum;
    private int totalNum;
    private String note;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMoney() {
        return money;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public List<SignInListBean> getSignInList() {
        return signInList;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public int getNowNum() {
        return nowNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getNote() {
        return note;
    }
}
