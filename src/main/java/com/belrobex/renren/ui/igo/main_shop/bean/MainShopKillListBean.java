/*
 * One item type shared by the shop lists and detail screens, so each reply fills only some of its
 * many fields; an absent int reads 0, and an absent object or text reads null. The fields cover
 * names and images, points figures, counts for rounds, turns and winners, codes, the collect
 * state, button text, status and type, and four times held as text. ggShow is the only field with
 * a setter, so it is the only one the app changes after loading.
 */
package com.belrobex.renren.ui.igo.main_shop.bean;

import java.util.List;

/**
 * A goods or draw item of the shop lists and detail screens. Times are milliseconds as text;
 * addText 0 means no code exchanged yet; ggShow marks an ad cell the app inserts itself.
 */
public class MainShopKillListBean {

    private String id;
    /**
     * id and itemId are two fields; neither falls back to the other.
     */
    private String itemId;
    private String name;
    private String goodsName;
    private String labelName;
    /**
     * imageUrl, imgUrl and imgList stand side by side with no fallback between them; a reader has
     * to pick the one it needs.
     */
    private String imageUrl;
    private String imgUrl;
    private List<String> imgList;
    private int integral;
    /**
     * long, unlike integral, so sums mixing the two widen to long.
     */
    private long totalIntegral;
    private long residueNum;
    private int rate;
    private int condNum;
    private int num;
    private int totalNum;
    private int stock;
    /**
     * turns is text while turnsNum is an int; they are separate fields.
     */
    private String turns;
    private int turnsNum;
    private int totalTurns;
    private int winners;
    private int rounds;
    private int totalRounds;
    private int winningNum;
    private int winningCond;
    private int lotteryPoints;
    private String code;
    private List<ShopDetailsListCodeBean> codeList;
    private int collect;
    private int addText;
    private boolean showAdd;
    private String buttonText;
    private int status;
    private int type;
    private String beginTime;
    private String endTime;
    /**
     * All four times are text; once parsed, endTime minus nowTime, for example 5000 − 2000 = 3000
     * ms, is a span on the server's clock that does not depend on the device time.
     */
    private String nowTime;
    private String createTime;
    private String details;
    private String service;
    private String remarks;
    /**
     * false unless the app sets it, so items as loaded are never ad cells.
     */
    private boolean ggShow;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getIntegral() {
        return integral;
    }

    public long getTotalIntegral() {
        return totalIntegral;
    }

    public long getResidueNum() {
        return residueNum;
    }

    public int getRate() {
        return rate;
    }

    public int getCondNum() {
        return condNum;
    }

    public int getNum() {
        return num;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getStock() {
        return stock;
    }

    public String getTurns() {
        return turns;
    }

    public int getTurnsNum() {
        return turnsNum;
    }

    public int getTotalTurns() {
        return totalTurns;
    }

    public int getWinners() {
        return winners;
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

    public String getCode() {
        return code;
    }

    public List<ShopDetailsListCodeBean> getCodeList() {
        return codeList;
    }

    public int getCollect() {
        return collect;
    }

    public int getAddText() {
        return addText;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetails() {
        return details;
    }

    public String getService() {
        return service;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isGgShow() {
        return ggShow;
    }

    /**
     * The only setter in the class, used to mark an inserted ad cell.
     */
    public void setGgShow(boolean ggShow) {
        this.ggShow = ggShow;
    }
}
