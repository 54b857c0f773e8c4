/*
 * Declares the order list screen contract: the presenter adds no methods, and the view only
 * re-declares startActivity from the base view.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface IGOrderListContract {
    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {

        @Override
        void startActivity(Intent intent, Class cls);
    }


}
