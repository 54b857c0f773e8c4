/*
 * The member's equity card as read-only data with no setters; when a field is absent, the int
 * fields read 0 and the text fields null. Frequency, num, integral and the cashback text are
 * separate fields, not derived from each other.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

/**
 * The member's current equity card and what it grants.
 */
public class EquityBean {

    private String name;
    private int frequency;
    private int num;
    private String exclusive;
    private String crowd;
    private int integral;
    private String cashback;
    private String endTime;

    public String getName() {
        return name;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getNum() {
        return num;
    }

    public String getExclusive() {
        return exclusive;
    }

    public String getCrowd() {
        return crowd;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCashback() {
        return cashback;
    }

    public String getEndTime() {
        return endTime;
    }
}
