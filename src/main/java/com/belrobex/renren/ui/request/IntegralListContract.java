/*
 * Connects a records list screen to its presenter: the view takes a raw list of records and
 * supplies the id that IntegralListPresenter sends with each page request.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

import java.util.List;

public interface IntegralListContract {


    interface View extends IBaseView {
        void showRecords(List records);

        @Override
        void startActivity(Intent intent, Class JumpActivity);

        String getId();

    }

    interface Presenter extends IBasePresenter {

    }
}
