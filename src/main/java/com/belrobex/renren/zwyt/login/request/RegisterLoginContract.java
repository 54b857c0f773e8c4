/*
 * Declares the view/presenter pair used by RegisterLoginPresenter, which reads the phone and
 * invite code from the view and passes sent-code data to onCodeSent.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface RegisterLoginContract {
    interface View extends IBaseView {
        String getInviteCode();
        String getPhone();
        void onCodeSent(String str);
        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
