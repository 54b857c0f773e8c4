/*
 * Serializable, read-only holder of the dealer figures: money and total_money are kept as text
 * exactly as received, and first_num as an int.
 */
package com.belrobex.renren.zwyt.bean;

import java.io.Serializable;

/**
 * The dealer's withdrawal figures.
 */
public class DealerBean implements Serializable {

    private String money;
    private int first_num;
    private String total_money;

    public String getMoney() {
        return money;
    }

    public int getFirst_num() {
        return first_num;
    }

    public String getTotal_money() {
        return total_money;
    }
}
