package com.belrobex.renren.zwyt.login.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

/**
 * View adds onInfoLoaded with a CYLoginBean, and onHeadsLoaded with the default avatars. startActivity is only re-declared from IBaseView.
 */
public interface UserInformationContract {
    interface View extends IBaseView {
        void onInfoLoaded(CYLoginBean loginBean);
        default void onHeadsLoaded(java.util.List<String> heads) { }
        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
