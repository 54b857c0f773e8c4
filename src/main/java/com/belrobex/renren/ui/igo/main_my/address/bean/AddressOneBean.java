/*
 * Serializable node of a nested region list. Each entry holds a code, a display value, and child
 * entries of the same type, so a tree of any depth can be held.
 */
package com.belrobex.renren.ui.igo.main_my.address.bean;

import java.io.Serializable;
import java.util.List;

public class AddressOneBean implements Serializable {

    private String code;
    private String value;
    private List<AddressOneBean> children;

    public List<AddressOneBean> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setChildren(List<AddressOneBean> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
