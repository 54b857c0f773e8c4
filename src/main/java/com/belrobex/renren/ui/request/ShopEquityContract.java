/*
 * Defines the view for the equity screen, which is given equity data, an order result and an
 * exchanged flag. The Presenter adds nothing to IBasePresenter.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopEquityBean;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

public interface ShopEquityContract {

    interface View extends IBaseView {
        void showEquity(ShopEquityBean bean);
        void showOrder(CYLoginBean bean);
        /**
         * ShopEquityPresenter calls this only when the server returns true, so it never receives
         * false from there.
         */
        void showExchanged(boolean details);
        int getType();

        @Override
        void startActivity(Intent intent, Class clazz);
    }

    interface Presenter extends IBasePresenter {

    }
}
