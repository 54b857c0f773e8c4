/*
 * Runs the points-transfer screen: it loads the current transfer summary and submits a transfer of
 * points to another login id. It uses the shared ExchangeManagementContract view, and the
 * presenter is built without an activity argument. Both requests compare the status with "success"
 * by calling equals on the status itself, so a null status would throw inside onNext. On a
 * confirmed transfer the presenter opens the transfer list screen and closes the current one.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.igo.main_my.activity.GiveListActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ExchangeManagement2Presenter extends BasePresenter<ExchangeManagementContract.View> implements ExchangeManagementContract.Presenter {
    /**
     * Used only to log the transfer summary response as JSON.
     */
    Gson gson = new Gson();

    public ExchangeManagement2Presenter(Context context, ExchangeManagementContract.View view) {
        super(context, view);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 获取互转列表
     */
    public void refreshGiveList() {
        // A refresh is just a fresh load. No state is cleared first, so the view keeps its old
        // data until showExchange runs.
        loadGiveList();
    }

    public void loadGiveList() {
        RetrofitFactory.getInstance()
                .getApiService()
                .getGive()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<ExchangeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<ExchangeBean> value) {
                        Log.e("数据显示http===getGive", gson.toJson(value));

                        if (value.getStatus().equals("success")) {
                            // A success response with null data returns without touching the view,
                            // so the previous summary stays on screen.
                            if (value.getData() == null) {
                                return;
                            }
                            getView().showExchange(value.getData());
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
     * The integral is sent as a double, unchanged, together with the target login id. No check on
     * amount or id happens here.
     */
    public void transferIntegral(String loginId, double integral) {
        RetrofitFactory.getInstance()
                .getApiService()
                .give(loginId, integral)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> value) {
                        if (value.getStatus().equals("success")) {
                            // Only a TRUE result triggers the follow-up: a toast, then opening
                            // GiveListActivity, then finishing this screen. The new screen is
                            // started before finish so the user lands on the list.
                            if (Boolean.TRUE.equals(value.getData())) {
                                getView().showToast("转增已受理");
                                getActivity().startActivity(new Intent(getContext(), GiveListActivity.class));
                                getView().finish();
                            }
                        } else {
                            // Any non-success status, including a login failure, is only shown as
                            // a toast. This presenter does not log the user out.
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors hide the loading indicator and show nothing else.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

}
