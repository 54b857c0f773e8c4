/*
 * Contract for a withdrawal screen: the view shows a list, a message and the user's MineBean info,
 * and the presenter adds nothing beyond IBasePresenter.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.bean.MineBean;

import java.util.List;

public interface MyWithdrawalContract {


    interface View extends IBaseView {

        @Override
        void startActivity(Intent intent, Class aClass);
        /**
         * The list is raw-typed, so the view must cast the elements itself.
         */
        void showList(List list);
        void showMessage(String message);
        void showMineInfo(MineBean bean);

    }

    interface Presenter extends IBasePresenter {

    }
}
