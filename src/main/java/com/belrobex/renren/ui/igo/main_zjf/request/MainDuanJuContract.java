/*
 * Pairs an empty presenter interface with a view that redeclares startActivity, taking an Intent
 * and a target class.
 */
package com.belrobex.renren.ui.igo.main_zjf.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface MainDuanJuContract {

    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {

        @Override
        void startActivity(Intent intent, Class clz);

    }
}
