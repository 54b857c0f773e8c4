/*
 * Declares a view/presenter pair: the view only re-declares IBaseView's startActivity(Intent,
 * Class), and the presenter adds no methods.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface LoginContract {
    interface View extends IBaseView {
        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
