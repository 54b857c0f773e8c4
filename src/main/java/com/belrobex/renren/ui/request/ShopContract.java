/*
 * Defines the callbacks a shop screen receives from the network layer, each taking one response
 * bean, or a list of items for the shop list. The Presenter interface adds nothing to
 * IBasePresenter.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.LotteryMsgBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopEquityBean;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import java.util.List;

public interface ShopContract {

    interface View extends IBaseView {

        void showMainShop(MainShopBean bean);
        void showShopList(List<MainShopKillListBean> bean);
        /**
         * Receives the CYLoginBean that an order request returns, the same type
         * ShopEquityPresenter passes after createOrder.
         */
        void showOrder(CYLoginBean bean);
        void showLottery(LotteryMsgBean bean);
    void showEquity(ShopEquityBean bean);

        @Override
        void startActivity(Intent intent, Class clazz);

    }

    interface Presenter extends IBasePresenter {

    }
}
