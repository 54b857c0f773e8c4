package com.belrobex.renren.zwyt.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

/**
 * Contract of the invite screen: the user's invite code (user detail) and the share settings
 * (download address for the QR code).
 */
public interface TeamInviteFriendContract {
    interface View extends IBaseView {
        void showInviteCode(CYLoginBean loginBean);

        void showShareSettings(CYLoginBean cyLoginBean);
    }

    interface Presenter extends IBasePresenter {
    }
}
