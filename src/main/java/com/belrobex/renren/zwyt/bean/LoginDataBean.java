/*
 * Serializable, read-only holder of team figures. The money amounts stay strings as received,
 * while the order and invite counts are ints that remain 0 if the answer never fills them.
 */
package com.belrobex.renren.zwyt.bean;

import java.io.Serializable;

/**
 * Team figures of a dealer: orders, income and invites.
 */
public class LoginDataBean implements Serializable {

    private int order_count;
    private String team_money;
    private String total_money;
    private int today_invite;
    private int total_invite;

    public int getOrder_count() {
        return order_count;
    }

    public String getTeam_money() {
        return team_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public int getToday_invite() {
        return today_invite;
    }

    public int getTotal_invite() {
        return total_invite;
    }
}
