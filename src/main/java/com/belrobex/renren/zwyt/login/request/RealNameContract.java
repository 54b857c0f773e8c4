/*
 * Declares a view/presenter pair whose view only re-declares IBaseView's startActivity(Intent,
 * Class); the presenter adds no methods.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface RealNameContract {

    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
        @Override
        void startActivity(Intent intent, Class cls);
    }
}
