package com.belrobex.renren.ui.igo.main_my.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.bean.ExchangeBean;

/** The lucky-draw list tab (YuLeFragment): its view takes the list summary. */
public interface YuLeContract {

    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
        void updateSummary(ExchangeBean exchangeBean);
    }
}
