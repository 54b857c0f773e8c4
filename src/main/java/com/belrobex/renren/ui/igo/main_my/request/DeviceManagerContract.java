/*
 * Defines the contract for the device manager screen, whose view receives a raw list of devices
 * and the total count reported by the server.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

import java.util.List;

public interface DeviceManagerContract {
    interface View extends IBaseView {
        void showDeviceList(List data, int total);

        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {

    }
}
