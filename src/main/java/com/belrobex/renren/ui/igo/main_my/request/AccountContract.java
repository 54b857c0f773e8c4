/*
 * Defines the contract for the account screen: the view shows account and binding information and
 * an avatar URL, and the presenter side adds nothing beyond the base presenter.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface AccountContract {
    interface View extends IBaseView {
        void showAccountInfo(PostAccountBean bean);

        void showAvatarUrl(String avatarUrl);

        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {

    }
}
