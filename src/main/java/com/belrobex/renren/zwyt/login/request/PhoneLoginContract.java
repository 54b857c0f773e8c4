/*
 * Declares the view/presenter pair that PhoneLoginPresenter and HomeConfigObserver call back into.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

public interface PhoneLoginContract {

    interface View extends IBaseView {
        /**
         * PhoneLoginPresenter.checkPhoneRegistered calls this with an empty string when the server
         * reports success with data true.
         */
        void onCodeSent(String message);
        // 获取配置后回调
        void onConfigLoaded(CYLoginBean loginBean);
        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
