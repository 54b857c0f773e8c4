/*
 * Pairs a presenter marker interface with a view that receives MineBean user data, a boolean check
 * result, and startActivity(Intent, Class) calls.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.bean.MineBean;

public interface MainWoDeContract {
    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
        void showMineInfo(MineBean mineBean);

        /**
         * MainWoDePresenter calls this only with true.
         */
        void showCheckResult(boolean isSuccess);

        @Override
        void startActivity(Intent intent, Class openClass);
    }
}
