/*
 * Declares a presenter marker and a view that adds nothing to IBaseView beyond redeclaring
 * startActivity(Intent, Class).
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface MineKongContract  {

    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
        @Override
        void startActivity(Intent intent, Class openClass);
    }
}
