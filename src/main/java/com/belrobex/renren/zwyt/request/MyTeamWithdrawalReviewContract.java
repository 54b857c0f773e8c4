package com.belrobex.renren.zwyt.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

/**
 * Contract of the team withdrawal review; the drama search screen uses this pair too.
 */
public interface MyTeamWithdrawalReviewContract {
    interface View extends IBaseView {
        void onLoginResult(CYLoginBean loginBean);
    }

    interface Presenter extends IBasePresenter {
    }
}
