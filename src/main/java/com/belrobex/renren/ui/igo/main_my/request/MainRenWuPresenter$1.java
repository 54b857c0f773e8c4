/*
 * Maps a SystemBaseBean<MainShopBean> response to a list of MainShopKillListBean records. Success
 * yields the records, NotLoginException logs the account out, and any other status shows the
 * server message; every path returns a non-null list.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class MainRenWuPresenter$1 implements Function<SystemBaseBean<MainShopBean>, List> {


    /**
     * Supplies the activity for logout and the view for toasts, so it must be set before apply
     * runs.
     */
    MainRenWuPresenter presenter;

    @Override
    public List apply(SystemBaseBean<MainShopBean> mainShopBeanSystemBaseBean) {

        List<MainShopKillListBean> killListBeanList = new ArrayList<>();
        try {
            // A null status fails both equality checks and reaches the else branch, which shows
            // the message instead of throwing.
            if ("success".equals(mainShopBeanSystemBaseBean.getStatus())) {
                if (mainShopBeanSystemBaseBean.getData() != null) {
                    if (mainShopBeanSystemBaseBean.getData().getRecords() != null) {
                        killListBeanList = mainShopBeanSystemBaseBean.getData().getRecords();
                    }
                }
            } else if ("NotLoginException".equals(mainShopBeanSystemBaseBean.getStatus())) {
                AccountUtils.logout(presenter.getActivity());
            } else {
                presenter.getView().showToast(mainShopBeanSystemBaseBean.getMessage());
            }


        } catch (Exception e) {

            // Any exception while reading the response is swallowed after a fixed failure toast,
            // and the empty list is returned.
            presenter.getView().showToast("获取失败");

        }
        // Callers always get a list, at worst the empty one built above.
        if (killListBeanList == null) {
            killListBeanList = new ArrayList<>();
        }
        return killListBeanList;
    }
}
