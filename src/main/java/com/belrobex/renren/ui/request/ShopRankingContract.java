/*
 * Pairs a view that receives ranking data as a CYLoginBean and can start activities with an empty
 * presenter interface. ShopRankingPresenter implements the presenter side.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

public interface ShopRankingContract {
    interface View extends IBaseView {

        void showRanking(CYLoginBean homeSortBean);

        @Override
        void startActivity(Intent intent, Class clazz);
    }

    interface Presenter extends IBasePresenter {

    }
}
