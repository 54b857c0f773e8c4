/*
 * Defines the contract for the customer service screen, whose view receives version information as
 * a CYLoginBean and a service URL string; the presenter adds nothing to the base.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

public interface CustomerServiceContract {
    interface View extends IBaseView {
        void showVersionInfo(CYLoginBean bean);

        void showServiceUrl(String serviceUrl);

        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {

    }
}
