package com.belrobex.renren.ui.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.bean.CardListBean;

/**
 * The card ("红包") list screen and its presenter.
 */
public interface CardListContract {
    interface Presenter extends IBasePresenter {
    }

    interface View extends IBaseView {
        void onCardListLoaded(CardListBean result);
    }
}
