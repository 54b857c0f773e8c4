/*
 * Declares the view and presenter pair used by Myparticipate1Presenter. The view adds showExchange
 * and redeclares startActivity(Intent, Class), and the presenter adds nothing to IBasePresenter.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.bean.ExchangeBean;

public interface Myparticipate1Contract {
    interface View extends IBaseView {
        void showExchange(ExchangeBean mExchangeBean);

        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
