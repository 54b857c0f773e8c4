/*
 * Contract for the flash-sale screen. The view receives the navigation items and the kill list as
 * raw Lists, which ShopSeckillPresenter fills from loadSeckillItems and loadKillList.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

import java.util.List;

public interface ShopSeckillContract {
    interface View extends IBaseView {

        void showSeckillItems(List list);

        void showKillList(List getKoacKillListBean);

        @Override
        void startActivity(Intent intent, Class clazz);
    }

    interface Presenter extends IBasePresenter{

    }
}
