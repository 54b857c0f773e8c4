package com.belrobex.renren.zwyt.bean;

import java.io.Serializable;

/**
 * Withdrawal settings: the fee and the points-to-money ratio.
 */
public class WithdrawSettingDataBean implements Serializable {

    private String withdraw_fee;
    private String exchange_ratio;

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public String getExchange_ratio() {
        return exchange_ratio;
    }
}
