/*
 * A goods category chip as plain data: an id, a name, an image address and a check flag, with a
 * getter and setter for each and no checks of its own.
 */
package com.belrobex.renren.ui.igo.main_haohuo.bean;

/**
 * A goods category chip; check marks the one selected on screen.
 */
public class HHTitleBean {

    private String id;
    private String name;
    private String imgUrl;
    /**
     * Set only through setCheck; nothing here keeps a single chip checked, so code that checks one
     * must clear the others itself.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
