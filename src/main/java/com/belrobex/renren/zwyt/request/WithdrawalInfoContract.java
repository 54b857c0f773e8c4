/*
 * Declares the withdrawal screen's contract: the view receives user and wallet details as
 * CYLoginBean objects, and the presenter adds nothing to IBasePresenter.
 */
package com.belrobex.renren.zwyt.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

public interface WithdrawalInfoContract {
    interface View extends IBaseView {
        @Override
        void startActivity(Intent intent, Class activity);
        void showUserInfo(CYLoginBean cyUserInfo);
        void showWalletInfo(CYLoginBean cyLoginBean);
    }

    interface Presenter extends IBasePresenter{
    }
}
