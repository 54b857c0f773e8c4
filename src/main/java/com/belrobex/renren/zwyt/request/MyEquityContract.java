package com.belrobex.renren.zwyt.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.EquityBean;

/**
 * Contract of the "my equity" page: what the user's member card grants.
 */
public interface MyEquityContract {
    interface View extends IBaseView {
        void showEquity(EquityBean bean);
    }

    interface Presenter extends IBasePresenter {
    }
}
