/*
 * Read-only record of one member card: its id, its price and cashback as text, three int counts
 * (integral, frequency, num) and two text fields (exclusive, crowd). With no setters, the ints
 * read 0 and the strings read null until the fields are filled some other way.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

/**
 * A member card on sale (week or month) and what it grants.
 */
public class ShopEquityCardBean {

    private String id;
    /**
     * Kept as text, so a caller must parse it before doing arithmetic with it.
     */
    private String money;
    private String cashback;
    private int integral;
    private int frequency;
    private int num;
    private String exclusive;
    private String crowd;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getCashback() {
        return cashback;
    }

    public int getIntegral() {
        return integral;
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
}
