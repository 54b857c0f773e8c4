/*
 * Ties the ad-list presenter to its view; both callbacks have empty default bodies, so a view
 * overrides only the ones it uses.
 */
package com.belrobex.renren.ui.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface MainIGOContract {


    interface View extends IBaseView {
        /**
         * groMore广告加载完成
         */
        default void onGroMoreLoaded() {
        }

        /**
         * 获取到Taku广告位
         */
        default void showTaKuAd(String primeRit) {
        }

        @Override
        void startActivity(Intent intent, Class JumpActivity);
    }

    interface Presenter extends IBasePresenter {

    }
}
