package com.belrobex.renren.zwyt.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

/**
 * Contract of the profile and settings screens: the presenter uploads and saves the avatar.
 */
public interface UserInfoContract {
    interface View extends IBaseView {
        /** The avatar URL just saved. */
        void showAvatar(String url);
    }

    interface Presenter extends IBasePresenter {
    }
}
