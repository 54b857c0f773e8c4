/*
 * Has the same shape as YLCJContract1, except that showIntegral takes a YLIntegralBean instead of
 * an int code. A presenter therefore passes the whole parsed object to the view, and the presenter
 * interface stays empty.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.YLIntegralBean;

public interface YLCJDetailsContract {

    interface View extends IBaseView {


        void showKillItem(MainShopKillListBean data);

        String getId();

        void showIntegral(YLIntegralBean data);

        @Override
        void startActivity(Intent intent, Class clazz);
    }

    interface Presenter extends IBasePresenter {

    }
}
