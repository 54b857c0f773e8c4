/*
 * Presenter that sends four API requests (collectAdd, collectCancel, getHomeDetails, enroll) and
 * turns each response into view calls. Each request is composed with
 * RetrofitFactory.applySchedulers and the view's lifecycle provider, then handled by an anonymous
 * Observer. Every response is routed the same way: a "success" status updates the view, a
 * "NotLoginException" status logs the user out through AccountUtils, and any other status shows
 * the server message as a toast. Completion or error always hides the loading indicator. The view
 * must provide getLifecycleProvider, and loadDetail also needs getView().getId().
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class YLCJDetailsPresenter extends BasePresenter<YLCJContract1.View> implements YLCJContract1.Presenter {

    public YLCJDetailsPresenter(Context context, YLCJContract1.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    /**
     * Requests collectAdd for the given id. The view is told showIntegral(1) only when the call
     * succeeds and the server confirms it.
     */
    public void collect(String id) {
        // getLifecycleProvider ties the stream to the view's lifecycle, so the request does not outlive
        // the screen.
        RetrofitFactory.getInstance().getApiService().collectAdd(id)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> value) {
                        // Both checks must pass. A "success" status whose data is false or null
                        // falls through to the toast branch and shows the server message instead.
                        if ("success".equals(value.getStatus()) && Boolean.TRUE.equals(value.getData())) {
                            getView().showIntegral(1);
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            // A "NotLoginException" status ends the session here instead of
                            // showing a message.
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading indicator; no message reaches
                        // the user.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Mirrors collect, but calls collectCancel and reports showIntegral(0) on confirmed success.
     */
    public void uncollect(String id) {
        RetrofitFactory.getInstance().getApiService().collectCancel(id)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> value) {
                        if ("success".equals(value.getStatus()) && Boolean.TRUE.equals(value.getData())) {
                            getView().showIntegral(0);
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }


    /**
     * Fetches the item for the id the view reports. It runs on demand and also after a confirmed
     * exchange, so the shown item reflects the new state.
     */
    public void loadDetail() {
        RetrofitFactory.getInstance().getApiService().getHomeDetails(getView().getId())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MainShopKillListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<MainShopKillListBean> value) {
                        if ("success".equals(value.getStatus())) {
                            // A "success" status with null data leaves the view untouched and
                            // shows no toast.
                            if (value.getData() != null) {
                                getView().showKillItem(value.getData());
                            }
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Sends enroll with the id and quantity. This is the only request here that shows a loading
     * indicator as soon as it is subscribed.
     */
    public void exchange(String id, int num) {
        RetrofitFactory.getInstance().getApiService().enroll(id, num)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> value) {
                        // On "success" the toast defaults to the server message. Only when data is
                        // TRUE is the detail reloaded and the message replaced with a fixed local
                        // text. For example, success with data false toasts the server's own
                        // message.
                        if ("success".equals(value.getStatus())) {
                            String msg = value.getMessage();
                            if (Boolean.TRUE.equals(value.getData())) {
                                // Starts an independent getHomeDetails request. Its result arrives
                                // later through showKillItem.
                                loadDetail();
                                msg = "兑换成功";
                            }
                            getView().showToast(msg);
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
