package com.belrobex.renren.ui.igo.main_zjf.bean;

import java.io.Serializable;

/**
 * A game of the game lists: opened by packageName when installed, otherwise downloaded from downUrl.
 */
public class GameListBean implements Serializable {

    private String name;
    private String type;
    private String logoUrl;
    private String packageName;
    private String downUrl;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
