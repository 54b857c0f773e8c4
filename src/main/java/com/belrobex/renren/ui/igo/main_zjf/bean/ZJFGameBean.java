/*
 * Serializable holder for three lists of GameListBean, each read and replaced through its own
 * getter and setter with no checks.
 */
package com.belrobex.renren.ui.igo.main_zjf.bean;

import com.desi.loan.kilat.pro.money.annotations.NotProguard;

import java.io.Serializable;
import java.util.List;

@NotProguard
public class ZJFGameBean implements Serializable {


    /**
     * Each list stays null until its setter is called, so callers must check for null before
     * iterating.
     */
    private List<GameListBean> gameList;
    private List<GameListBean> newGameList;
    private List<GameListBean> onlineGameList;

    public List<GameListBean> getGameList() {
        return gameList;
    }

    public List<GameListBean> getNewGameList() {
        return newGameList;
    }

    public List<GameListBean> getOnlineGameList() {
        return onlineGameList;
    }

    public void setGameList(List<GameListBean> gameList) {
        this.gameList = gameList;
    }

    public void setNewGameList(List<GameListBean> newGameList) {
        this.newGameList = newGameList;
    }

    public void setOnlineGameList(List<GameListBean> onlineGameList) {
        this.onlineGameList = onlineGameList;
    }
}
