/*
 * Declares the presenter and view roles for a screen that receives MineBean account data, MineBean
 * ad data and a boolean check result, plus startActivity(Intent, Class) for navigation.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.bean.MineBean;

public interface MainRenWuContract {
    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
        void showMineInfo(MineBean mineBean);

        void showCheckResult(boolean isSuccess);

        void showAdInfo(MineBean bean);

        @Override
        void startActivity(Intent intent, Class openClass);
    }
}
