/*
 * Serializable holder for one drama entry: its name, id, total episode count, cover image and the
 * episode to start at.
 */
package com.belrobex.renren.ui.igo.duanju.bean;

import java.io.Serializable;

public class DJAdBean implements Serializable {
    // 剧名称
    private String name;

    // 剧ID
    private String drama_id;

    // 剧总集数
    private int total;

    // 剧封面
    private String cover_image;

    // 开始集数
    private int index;

    /**
     * Plain getters and setters with no checks; int fields stay 0 and String fields null until
     * they are set.
     */
    public String getCover_image() {
        return cover_image;
    }

    public String getDrama_id() {
        return drama_id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDrama_id(String drama_id) {
        this.drama_id = drama_id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
