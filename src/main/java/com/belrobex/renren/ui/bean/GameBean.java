package com.belrobex.renren.ui.bean;

import java.util.List;

/**
 * A tile of the game and red-envelope lists; imgUrl is a drawable resource id, contentList the
 * items under a title.
 */
public class GameBean {

    private String name;
    private String title;
    private String desc;
    private String bgPic;
    private int imgUrl;
    private List<HHListBean> contentList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<HHListBean> getContentList() {
        return contentList;
    }
}
