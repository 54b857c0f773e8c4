/*
 * Declares the order details screen contract. The view supplies the order id that every request
 * uses and displays the order details and the address list for it.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.IgoOrderDetailsBean;

import java.util.List;

public interface IgoOrderDetailsContract {
    interface Presenter extends IBasePresenter {


    }

    interface View extends IBaseView {

        /**
         * Read on every details load and address submission, so it must return the current order
         * id.
         */
        String getId();
        void showAddressList(List<MyAddressListBean> list);

        void showOrderDetails(IgoOrderDetailsBean data);
        @Override
        void startActivity(Intent intent, Class cls);
    }


}
