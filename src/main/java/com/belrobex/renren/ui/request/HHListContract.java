package com.belrobex.renren.ui.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.HaoHuoBean;

/**
 * Contract of the goods lists: a special with its items, or a category's goods page by page.
 */
public interface HHListContract {

    interface View extends IBaseView {
        /** The special or category id the screen was opened with. */
        String getId();

        void showHaoHuo(HaoHuoBean bean);
    }

    interface Presenter extends IBasePresenter {
    }
}
