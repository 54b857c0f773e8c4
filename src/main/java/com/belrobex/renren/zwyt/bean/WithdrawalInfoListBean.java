/*
 * Read-only row bean. apply_status holds one of the int codes listed on the class, and user may be
 * null, which the review adapter checks before reading the nickname.
 */
package com.belrobex.renren.zwyt.bean;

/**
 * A withdrawal or team member row: apply_status 10 applied, 20 passed, 30 refused, 40 paid.
 */
public class WithdrawalInfoListBean {

    private int id;
    private String money;
    private String create_time;
    private int apply_status;
    private UserInfoBean user;

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getApply_status() {
        return apply_status;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
