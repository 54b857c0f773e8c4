/*
 * Drives a view that shows account info and ad data. refreshAll fires three independent requests
 * (getMine, getTaskAndSignData, getAdNum), and both loadUserInfo and loadInfo pass their data to
 * showMineInfo, so a refresh where both succeed calls showMineInfo twice, once per response. Each
 * observer branches on the status string: "success" with data updates the view, the two exception
 * statuses log the account out, and stream errors only hide the loading indicator. checkAndRefresh
 * sends the sign request and, on a true result, reruns refreshAll before reporting to the view.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.ui.bean.MineBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads account, user and ad data for its view. Each request is composed with
 * RetrofitFactory.applySchedulers on the view's lifecycle.
 */
public class MainRenWuPresenter extends BasePresenter<MainRenWuContract.View> implements MainRenWuContract.Presenter {
    /**
     * Used only to serialize each response into an error-level log line under the tag MineBean.
     */
    Gson gson;

    public MainRenWuPresenter(Context context, MainRenWuContract.View view) {
        super(context, view);
        gson = new Gson();
    }

    /**
     * start loads nothing, so data arrives only when refreshAll or one of the load methods is
     * called.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Requests getAdNum and hands non-null data to showAdInfo. A success with null data, or any
     * status other than the three checked, ends with no view call.
     */
    public void loadAd() {
        RetrofitFactory.getInstance().getApiService().getAdNum().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<MineBean> mineBeanSystemBaseBean) {
                        Log.e("MineBean", gson.toJson(mineBeanSystemBaseBean));
                        // The status is dereferenced directly here, so a response without a status
                        // throws inside onNext instead of reaching the other branches.
                        if (mineBeanSystemBaseBean.getStatus().equals("success")) {
                            if (mineBeanSystemBaseBean.getData() != null) {
                                getView().showAdInfo(mineBeanSystemBaseBean.getData());
                            }
                        } else if ("NotLoginException".equals(mineBeanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else if ("DmRuntimeException".equals(mineBeanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading indicator. No message is shown, and what
                        // the view already displays is left as it is.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void destroy() {

    }

    /**
     * Starts three requests back to back without waiting on any of them. Each has its own
     * observer, so one failing does not stop the other two from updating the view.
     */
    public void refreshAll() {
        loadUserInfo();
        loadInfo();
        loadAd();
    }

    /**
     * Follows the same branching as loadAd, but reads getTaskAndSignData and passes the result to
     * showMineInfo.
     */
    public void loadInfo() {
        RetrofitFactory.getInstance().getApiService().getTaskAndSignData().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<MineBean> mineBeanSystemBaseBean) {
                        Log.e("MineBean", gson.toJson(mineBeanSystemBaseBean));
                        // Null data on success is dropped silently here, unlike loadUserInfo,
                        // which shows the server message in that case.
                        if (mineBeanSystemBaseBean.getStatus().equals("success")) {
                            if (mineBeanSystemBaseBean.getData() != null) {
                                getView().showMineInfo(mineBeanSystemBaseBean.getData());
                            }
                        } else if ("NotLoginException".equals(mineBeanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else if ("DmRuntimeException".equals(mineBeanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests getMine and is the only loader here where every response leads to a view call or a
     * logout. A success with null data, or an unrecognized status, toasts the server message,
     * while either exception status logs out.
     */
    public void loadUserInfo() {
        RetrofitFactory.getInstance().getApiService().getMine().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<MineBean> mineBeanSystemBaseBean) {
                        Log.e("MineBean", gson.toJson(mineBeanSystemBaseBean));
                        if (mineBeanSystemBaseBean.getStatus().equals("success")) {
                            if (mineBeanSystemBaseBean.getData() != null) {
                                getView().showMineInfo(mineBeanSystemBaseBean.getData());
                            } else {
                                getView().showToast(mineBeanSystemBaseBean.getMessage());
                            }
                        } else if ("NotLoginException".equals(mineBeanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else if ("DmRuntimeException".equals(mineBeanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(mineBeanSystemBaseBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Signs in for today. Only a success carrying true triggers refreshAll and showCheckResult,
     * so the view is only ever told true; a refusal shows the server message.
     */
    public void checkAndRefresh() {
        RetrofitFactory.getInstance().getApiService().sign().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> booleanSystemBaseBean) {
                        if (booleanSystemBaseBean.getStatus().equals("success")) {
                            if (Boolean.TRUE.equals(booleanSystemBaseBean.getData())) {
                                // refreshAll runs before showCheckResult, so the three reload
                                // requests are already started by the time the view hears of the
                                // result.
                                refreshAll();
                                getView().showCheckResult(booleanSystemBaseBean.getData());
                            }
                        } else {
                            // Every non-success status only toasts here, including
                            // NotLoginException, so a failed sign request never logs the account
                            // out.
                            getView().showToast(booleanSystemBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    // RxJava never calls onComplete after onError, so a sign request that errors
                    // leaves MainAiGouActivity.needRefresh unchanged.
                    @Override
                    public void onComplete() {
                        // The check has finished, so the pending-refresh flag is cleared.
                        MainAiGouActivity.needRefresh = false;
                    }
                });

    }
}
