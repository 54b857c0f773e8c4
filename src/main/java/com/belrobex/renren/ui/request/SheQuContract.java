/*
 * Pairs a view that is handed a ZJFGameBean with a presenter contract that adds nothing to
 * IBasePresenter.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_zjf.bean.ZJFGameBean;

public interface SheQuContract {

    interface View extends IBaseView {
        void showGame(ZJFGameBean bean);

        @Override
        void startActivity(Intent intent, Class clazz);

    }

    interface Presenter extends IBasePresenter {

    }
}
