/*
 * Declares a view/presenter pair whose view adds onLoginSuccess with a CYLoginBean and re-declares
 * IBaseView's startActivity; the presenter adds nothing.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

public interface ZWYTMainContract {
    interface View extends IBaseView {
        void onLoginSuccess(CYLoginBean loginBean);
        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
