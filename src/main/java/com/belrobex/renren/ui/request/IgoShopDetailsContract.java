package com.belrobex.renren.ui.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

/**
 * Contract of the special, hot and seckill item details.
 */
public interface IgoShopDetailsContract {

    interface View extends IBaseView {
        /** The item id the screen was opened with. */
        String getId();

        void showKillDetails(MainShopKillListBean bean);

        void showShopBean(MainShopBean bean);
    }

    interface Presenter extends IBasePresenter {
    }
}
