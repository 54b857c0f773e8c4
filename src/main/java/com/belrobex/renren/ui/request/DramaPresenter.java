/*
 * Runs the drama screen's two server calls through the shared API service, each composed with the
 * view's lifecycle provider. requestUnlockInfo writes the returned free count and per-ad unlock
 * count into AccountUtils and gives the view nothing on success. grantReward reports a finished
 * rewarded ad and, on success, hands the server's reply to the view with the SDK callback. A
 * failure of either call only produces a toast; neither call shows or hides loading.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.v2.manager.UserManager;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The drama screen's presenter: asks the server for the unlock settings (free episodes, episodes
 * per ad) and keeps them where the app reads them, and credits a watched unlock ad.
 */
public class DramaPresenter extends BasePresenter<DramaContract.View> implements DramaContract.Presenter {

    public DramaPresenter(Context context, DramaContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /**
     * The results go to AccountUtils, not to the view, so later readers see them only after this
     * reply has arrived.
     */
    public void requestUnlockInfo(String num) {
        RetrofitFactory.getInstance().getApiService().video()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> bean) {
                        // Success is decided by isSucceed rather than by a status string. Null
                        // data counts as failure, so the AccountUtils setters never read from a
                        // null bean.
                        if (bean.isSucceed() && bean.getData() != null) {
                            AccountUtils.setFreeVisitNumber(bean.getData().getFreeNum());
                            AccountUtils.setVisitAdUnlockNumber(bean.getData().getUnlockNum());
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reports a rewarded unlock ad (its eCPM, slot and transaction) to the server's reward callback;
     * the amount it credits goes to the view with the unlock's callback.
     */
    public void grantReward(String ecpm, String slotId, String transId, IDJXDramaUnlockListener.CustomAdCallback callback) {
        // ecpm must parse as a double: Double.parseDouble throws NumberFormatException on empty or
        // non-numeric text, before any request is built. slotId is sent in two argument positions,
        // and the user id and app version code are read at the moment of the call.
        RetrofitFactory.getInstance().getApiService()
                .taku(slotId, Double.parseDouble(ecpm), 0, App.adType5Id, "", "", transId,
                        UserManager.INSTANCE.getUserId(), "", slotId, AppUtils.getAppVersionCode())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<Long> bean) {
                        if (bean.isSucceed() && bean.getData() != null) {
                            // The Long reply is narrowed with intValue, so it keeps its value only
                            // within int range; for example, a reply of 50 reaches the view as 50.
                            getView().onRewardGranted(bean.getData().intValue(), callback);
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    // Only the error text reaches the view, and the CustomAdCallback is not passed
                    // on, so the view gets no onRewardGranted call for this ad.
                    @Override
                    public void onError(Throwable e) {
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
