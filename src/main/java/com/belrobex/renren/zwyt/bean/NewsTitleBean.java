/*
 * Mutable chip model with a plain getter and setter for each field. A screen marks the chosen chip
 * with select and stores the sort order in pxType.
 */
package com.belrobex.renren.zwyt.bean;

/**
 * A title chip of the tab rows: select marks the chosen one, pxType the sort order (0, 1, 2).
 */
public class NewsTitleBean {

    private int id;
    private String subject;
    private int type;
    /**
     * Per the class note this holds 0, 1 or 2, but the setter does not check the range.
     */
    private int pxType;
    /**
     * False until set. Nothing here keeps a single chip selected, so callers clear the other chips
     * themselves.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPxType() {
        return pxType;
    }

    public void setPxType(int pxType) {
        this.pxType = pxType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
