/*
 * Pairs a view that only redeclares startActivity(Intent, Class) from IBaseView with a presenter
 * that adds nothing to IBasePresenter.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface ProblemDetailsContract {
    interface View extends IBaseView {
        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
