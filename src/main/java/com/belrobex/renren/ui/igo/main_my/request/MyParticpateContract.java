/*
 * Contract pairing the participation list view with its presenter; the view only re-declares
 * IBaseView's startActivity, and the presenter adds nothing.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface MyParticpateContract {

    interface View extends IBaseView {

        @Override
        void startActivity(Intent intent, Class aClass);
    }

    interface Presenter extends IBasePresenter {

    }
}
