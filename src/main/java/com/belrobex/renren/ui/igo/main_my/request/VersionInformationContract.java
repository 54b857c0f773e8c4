package com.belrobex.renren.ui.igo.main_my.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

/**
 * Contract of the version page and the share page: both read the published version record
 * (version number, APK and QR code URLs).
 */
public interface VersionInformationContract {
    interface View extends IBaseView {
        /** The version page: the published version, to compare with the installed one. */
        default void showVersionInfo(CYLoginBean data) {
        }

        /** The share page: the same record, for its poster and QR code. */
        default void onShareDataLoaded(CYLoginBean result) {
        }
    }

    interface Presenter extends IBasePresenter {
    }
}
