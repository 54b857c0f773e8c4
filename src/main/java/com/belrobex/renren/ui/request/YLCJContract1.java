/*
 * View contract: getId lets a presenter read an id from the view, showKillItem receives a
 * MainShopKillListBean, and showIntegral receives an int code. The presenter interface adds
 * nothing to IBasePresenter.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

public interface YLCJContract1 {

    interface View extends IBaseView {


        void showKillItem(MainShopKillListBean data);

        String getId();

        void showIntegral(int code);

        @Override
        void startActivity(Intent intent, Class clazz);
    }

    interface Presenter extends IBasePresenter {

    }
}
