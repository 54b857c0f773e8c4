/*
 * Carries one row for all the paged record screens, so each screen reads only the fields it needs
 * and the rest stay at their defaults (null, 0 or false). Only xinxiliu has a setter; every other
 * field is read through its getter alone.
 */
package com.belrobex.renren.ui.bean;

/**
 * One row of the paged record lists (withdrawals, gifts, invites, messages, orders, draws).
 * xinxiliu marks a feed-ad placeholder row the app inserts itself; createTime is in milliseconds.
 */
public class ExchangeRecordsBean {

    private String id;
    private String name;
    private String title;
    private String account;
    private String userName;
    private String avatar;
    private long createTime;
    /**
     * A string, unlike DeliveryBean's int status.
     */
    private String status;
    /**
     * Money is a string, while points (integral) are an int.
     */
    private String money;
    private int integral;
    private String goodsName;
    private String imgUrl;
    private int num;
    /**
     * Null unless filled, so a reader must check it before calling its getters.
     */
    private DeliveryBean delivery;
    private String logoUrl;
    /**
     * The draw fields, from rounds through winningCond, are ints and default to 0 when absent.
     */
    private int rounds;
    private int totalRounds;
    private int lotteryPoints;
    private int winningPoints;
    private int winningNum;
    private int winningCond;
    /**
     * False by default, so a filled row counts as a real record until setXinxiliu(true) is called
     * on a placeholder.
     */
    private boolean xinxiliu;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAccount() {
        return account;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public int getIntegral() {
        return integral;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getRounds() {
        return rounds;
    }

    public int getTotalRounds() {
        return totalRounds;
    }

    public int getLotteryPoints() {
        return lotteryPoints;
    }

    public int getWinningPoints() {
        return winningPoints;
    }

    public int getWinningNum() {
        return winningNum;
    }

    public int getWinningCond() {
        return winningCond;
    }

    public boolean isXinxiliu() {
        return xinxiliu;
    }

    public void setXinxiliu(boolean xinxiliu) {
        this.xinxiliu = xinxiliu;
    }

    /**
     * Shipping state of an order: status 0 is not yet shipped.
     */
    public static class DeliveryBean {

        private int status;
        private String expressName;
        private String expressNo;

        public int getStatus() {
            return status;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getExpressNo() {
            return expressNo;
        }
    }
}
