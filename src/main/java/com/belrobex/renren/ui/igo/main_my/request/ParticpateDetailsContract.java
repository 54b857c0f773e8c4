/*
 * Declares the participation details pair. getId lets a presenter read an id from the view,
 * showDetail takes one MainParticipatetBean and showParticipates takes a list of
 * MyAddressListBean. The presenter adds nothing to IBasePresenter.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.MainParticipatetBean;

import java.util.List;

public interface ParticpateDetailsContract {
    interface View extends IBaseView {
        String getId();

        void showDetail(MainParticipatetBean mainParticipatetBean);

        void showParticipates(List<com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean> mainParticipatetBean);

        @Override
        void startActivity(Intent intent, Class cls);
    }

    interface Presenter extends IBasePresenter {
    }
}
