package com.belrobex.renren.ui.bean;

/**
 * One withdrawal amount on offer and the points it costs; select marks the chosen one on screen.
 */
public class ExchangeAmountListBean {

    private String id;
    private String amount;
    private int integral;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
