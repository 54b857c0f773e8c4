/*
 * Declares the view and presenter contract for an integral details screen. The view renders a
 * YLIntegralBean two ways, supplies the item id and launches activities by class. The presenter
 * adds nothing beyond IBasePresenter.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.YLIntegralBean;

public interface YLIntegraDetailsContract {

    interface View extends IBaseView {
        void showIntegral(YLIntegralBean treasureBean);

        void showIntegralDetail(YLIntegralBean treasureBean);

        String getId();

        @Override
        void startActivity(Intent intent, Class clazz);
    }

    interface Presenter extends IBasePresenter {

    }

}
