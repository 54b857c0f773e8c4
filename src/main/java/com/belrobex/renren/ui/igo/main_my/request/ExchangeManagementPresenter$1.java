/*
 * Converts a paged shop response into its record list for an RxJava map step. On "success" it
 * returns the records, or an empty list when the data or the records are null. Any other status
 * toasts the server message and yields an empty list. Any exception while reading the response
 * shows a fixed failure toast instead of failing the stream, so subscribers always get a non-null
 * list.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class ExchangeManagementPresenter$1 implements Function<SystemBaseBean<MainShopBean>, List> {
    ExchangeManagementPresenter presenter;

    @Override
    public List apply(SystemBaseBean<MainShopBean> o) throws Exception {
        List<MainShopKillListBean> bannerBeans = new ArrayList<>();
        try {
            if ("success".equals(o.getStatus())) {
                if (o.getData() != null && o.getData().getRecords() != null) {
                    bannerBeans = o.getData().getRecords();
                }
            } else {
                presenter.getView().showToast(o.getMessage());
            }
        } catch (Exception e) {
            presenter.getView().showToast("获取失败");
        }
        // Guards against a record getter that returns null, so a success with null records still
        // yields an empty list.
        return bannerBeans == null ? new ArrayList<>() : bannerBeans;
    }
}
