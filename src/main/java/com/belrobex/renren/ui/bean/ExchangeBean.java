/*
 * Holds one points answer: the balance, a note, a valid date and the withdrawal amounts, plus
 * total, totalConsume and records for the paged lists.
 */
package com.belrobex.renren.ui.bean;

import java.util.List;

/**
 * Points account summary and, for the paged lists, one page of records.
 */
public class ExchangeBean {

    private String ecpm;
    private int integral;
    private String note;
    private String validDate;
    /**
     * The withdrawal options; in each one the amount is a string and the point cost is an int.
     */
    private List<ExchangeAmountListBean> amountList;
    private int total;
    private int totalConsume;
    /**
     * Stays null unless filled, since it has no initial value.
     */
    private List<ExchangeRecordsBean> records;

    public String getEcpm() {
        return ecpm;
    }

    public int getIntegral() {
        return integral;
    }

    public String getNote() {
        return note;
    }

    public String getValidDate() {
        return validDate;
    }

    public List<ExchangeAmountListBean> getAmountList() {
        return amountList;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalConsume() {
        return totalConsume;
    }

    public List<ExchangeRecordsBean> getRecords() {
        return records;
    }
}
