/*
 * Contract for the profile-edit screen. The view only redeclares startActivity, so the finish,
 * toast and loading calls the presenter makes come from IBaseView.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface UserInfoEditContract {

    interface View extends IBaseView {
        @Override
        void startActivity(Intent intent, Class clazz);
    }

    interface Presenter extends IBasePresenter {

    }
}
