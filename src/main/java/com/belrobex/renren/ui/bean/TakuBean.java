/*
 * Holds the fields of a reward ad's callback JSON as read-only values.
 */
package com.belrobex.renren.ui.bean;

/**
 * The reward callback data of a finished reward ad, parsed from its JSON.
 */
public class TakuBean {

    /**
     * Fields and getters keep snake_case names, such as getTrans_id.
     */
    private String adsource_id;
    /**
     * A double, so a fractional reward amount is kept.
     */
    private double reward_amount;
    private int network_firm_id;
    private String placement_id;
    private String scenario_id;
    /**
     * sign and trans_id are kept as strings and are not checked here.
     */
    private String sign;
    private String trans_id;
    private String user_id;
    private String reward_name;

    public String getAdsource_id() {
        return adsource_id;
    }

    public double getReward_amount() {
        return reward_amount;
    }

    public int getNetwork_firm_id() {
        return network_firm_id;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public String getScenario_id() {
        return scenario_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReward_name() {
        return reward_name;
    }
}
