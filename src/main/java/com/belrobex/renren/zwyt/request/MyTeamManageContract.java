package com.belrobex.renren.zwyt.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

/**
 * Contract of the team screens (team management, team members): the team figures arrive as the
 * user detail's data.
 */
public interface MyTeamManageContract {
    interface View extends IBaseView {
        void showSummary(CYLoginBean cyLoginBean);
    }

    interface Presenter extends IBasePresenter {
    }
}
