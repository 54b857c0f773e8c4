/*
 * Read-only record of one points draw as the details screen receives it. It holds names and
 * images, the int counts rounds, totalRounds, winningNum, winningCond and lotteryPoints, the
 * user's codes, and several text fields. There are no setters, so every field keeps its default
 * (null or 0) until it is filled some other way.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

import java.util.List;

/**
 * A points draw in detail; ecpm is a number as text and may be empty.
 */
public class YLIntegralBean {

    private String id;
    private String name;
    private String imageUrl;
    private List<String> imgList;
    private int rounds;
    private int totalRounds;
    private int winningNum;
    private int winningCond;
    private int lotteryPoints;
    /**
     * Each entry's selected flag may be null, so callers should compare it with Boolean.TRUE
     * rather than unbox it.
     */
    private List<ShopDetailsListCodeBean> codeList;
    private String rate;
    /**
     * Being text that may be empty, it must be checked before it is parsed to a number.
     */
    private String ecpm;
    /**
     * A long, unlike the other counts, which are int.
     */
    private long num;
    private String remarks;
    private String service;
    private String buttonText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getRounds() {
        return rounds;
    }

    public int getTotalRounds() {
        return totalRounds;
    }

    public int getWinningNum() {
        return winningNum;
    }

    public int getWinningCond() {
        return winningCond;
    }

    public int getLotteryPoints() {
        return lotteryPoints;
    }

    public List<ShopDetailsListCodeBean> getCodeList() {
        return codeList;
    }

    public String getRate() {
        return rate;
    }

    public String getEcpm() {
        return ecpm;
    }

    public long getNum() {
        return num;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getService() {
        return service;
    }

    public String getButtonText() {
        return buttonText;
    }
}
