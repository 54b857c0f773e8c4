package com.belrobex.renren.zwyt.bean;

/**
 * The shown code sets only selected. title, count and index keep null or 0 unless filled by other
 * means.
 */
public class HeadIteamBean {

    private String title;
    private int count;
    private int index;

    private boolean selected;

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
