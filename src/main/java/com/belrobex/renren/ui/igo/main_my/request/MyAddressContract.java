/*
 * Pairs a presenter marker with a view that receives an address list and opens activities by
 * Intent and class.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

import java.util.List;

public interface MyAddressContract {
    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
        /**
         * The parameter is a raw List. MyAddressPresenter passes it a List of MyAddressListBean,
         * which can be null.
         */
        void showAddressList(List mineBean);

        @Override
        void startActivity(Intent intent, Class openClass);
    }
}
