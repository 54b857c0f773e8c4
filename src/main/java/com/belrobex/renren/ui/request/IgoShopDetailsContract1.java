package com.belrobex.renren.ui.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

/**
 * Contract of the goods details: the item, and its collected state (0 not collected, 1 collected).
 */
public interface IgoShopDetailsContract1 {

    interface View extends IBaseView {
        /** The item id the screen was opened with. */
        String getId();

        void showKillDetails(MainShopKillListBean bean);

        void setCollect(int collect);
    }

    interface Presenter extends IBasePresenter {
    }
}
