package com.belrobex.renren.ui.igo.main_my.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

/**
 * Pairs VersionInformationPresenter with its screens: the version screen takes the version info,
 * the share screen the share poster; each implements the one it shows.
 */
public interface VersionInformationContract {
    interface View extends IBaseView {
        default void showVersionInfo(CYLoginBean data) {
        }

        default void onShareDataLoaded(CYLoginBean result) {
        }
    }

    interface Presenter extends IBasePresenter {
    }
}
