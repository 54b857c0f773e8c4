package com.belrobex.renren.ui.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

import java.util.List;

/**
 * Contract of the goods tab: featured specials, categories and the goods of one category.
 */
public interface HaoHuoContract {

    interface View extends IBaseView {
        void showFeaturedList(List list);

        void showContentList(List list);

        void showTitleList(List list);

        /** The search box text. */
        String getName();
    }

    interface Presenter extends IBasePresenter {
    }
}
