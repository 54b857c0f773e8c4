package com.belrobex.renren.zwyt.bean;

/**
 * One avatar choice: title is what is sent, count the drawable shown, index its place.
 */
public class HeadIteamBean {

    private String title;
    private int count;
    private int index;

    private boolean selected;

    public HeadIteamBean(String title, int count, int index) {
        this.title = title;
        this.count = count;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }


    public int getIndex() {
        return index;
    }


    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
