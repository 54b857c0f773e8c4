/*
 * Contract between the drama screen and DramaPresenter. The view shows an unlock dialog that
 * carries the drama SDK's UnlockCallback and a LotteryMsgBean, and it is told of granted rewards
 * together with the SDK's CustomAdCallback.
 */
package com.belrobex.renren.ui.request;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.ui.igo.main_shop.bean.LotteryMsgBean;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public interface DramaContract {

    interface View extends IBaseView {
        void showUnlockDialog(IDJXDramaUnlockListener.UnlockCallback callback, LotteryMsgBean unlockInfoBean);

        /**
         * DramaPresenter.grantReward passes the server's Long reply, narrowed to int, as the first
         * argument.
         */
        void onRewardGranted(Integer unlockChapterId, IDJXDramaUnlockListener.CustomAdCallback callback);
    }

    interface Presenter extends IBasePresenter {
    }
}
