/*
 * Declares the exchange management screen contract: the view must show exchange data and a bind
 * result message and open activities, while the presenter adds nothing to the base presenter.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.bean.ExchangeBean;

public interface ExchangeManagementContract {
    interface Presenter extends IBasePresenter {


    }

    interface View extends IBaseView {

        void showExchange(ExchangeBean bean);
        void showBindResult(String msg);

        @Override
        void startActivity(Intent intent, Class cls);
    }


}
