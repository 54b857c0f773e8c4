package com.belrobex.renren.ui.bean;

import java.util.List;

/**
 * Answer of the card list request: the user's cards of the asked type (as the card rows read them)
 * and how many cards the user has unused, used and expired.
 */
public class CardListBean {
    private List<GameBean> records;
    private int unusedNum;
    private int usedNum;
    private int expiredNum;

    public List<GameBean> getRecords() {
        return records;
    }

    public int getUnusedNum() {
        return unusedNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public int getExpiredNum() {
        return expiredNum;
    }
}
