/*
 * Builds list pages by calling partakeList and mapping each SystemBaseBean<MainShopBean> response
 * to a plain list of MainShopKillListBean records. Both loaders return the Observable without
 * subscribing, so the caller starts the request and receives the list. hideLoading runs on error
 * and on completion. Non-success statuses toast the server message, and loadPartakeList also logs
 * out on "NotLoginException". The gson field is also read by ExchangeObserver, which reports
 * exchange data to this presenter's view.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class Myparticipate1Presenter extends BasePresenter<Myparticipate1Contract.View> implements Myparticipate1Contract.Presenter {

    public Myparticipate1Presenter(Context context, Myparticipate1Contract.View mView) {
        super(context, mView);
    }

    @Override
    public void release() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Package-private, so ExchangeObserver in the same package can read it for logging.
     */
    Gson gson = new Gson();


    /**
     * 加载列表数据
     */
    public Observable loadPartakeList(int pageNum, int pageSize, int type) {


        Log.e("下拉上划数据加载", "开始加载partakeMy数据");
        // doOnError and doOnComplete sit before map, so hideLoading runs for transport errors. A
        // status failure still completes normally and reaches the caller as an empty list.
        return RetrofitFactory.getInstance().getApiService().partakeList(pageNum, pageSize, type)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))

                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        getView().hideLoading();

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                        getView().hideLoading();

                    }
                })
                .map(new Function<SystemBaseBean<MainShopBean>, List>() {
                    @Override
                    public List apply(SystemBaseBean<MainShopBean> mainShopBeanSystemBaseBean) throws Exception {
                        List<MainShopKillListBean> data = new ArrayList<>();

                        // Any exception while reading the response or updating the view is caught
                        // and toasted, so the stream emits an empty list instead of failing.
                        try {
                            if ("success".equals(mainShopBeanSystemBaseBean.getStatus())) {
                                if (mainShopBeanSystemBaseBean.getData() != null) {
                                    if (mainShopBeanSystemBaseBean.getData().getRecords() != null) {

                                        Gson gson = new Gson();
                                        data = mainShopBeanSystemBaseBean.getData().getRecords();
                                        Log.e("partakeMy==下拉上划数据加载", gson.toJson(data));
                                    }
                                }

                            } else if ("NotLoginException".equals(mainShopBeanSystemBaseBean.getStatus())) {
                                // After logout the method still returns the empty list created
                                // above.
                                AccountUtils.logout(getActivity());
                            } else {
                                getView().showToast(mainShopBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            // This fixed toast replaces the server message whenever handling
                            // throws.
                            getView().showToast("获取失败");
                        }
                        if (data == null) {
                            data = new ArrayList<>();
                        }

                        return data;
                    }
                });
    }

    /**
     * Has no body, so calling it changes nothing.
     */
    public void reset() {

    }

    /**
     * 加载列表数据
     */
    public Observable loadSpecialActivities(int winStatus, int type, int status, int pageNum, int pageSize) {


        // Works like loadPartakeList on the same page (status only; winStatus and type are not sent).
        // Here a NotLoginException status only shows the server message, with no logout.
        return RetrofitFactory.getInstance().getApiService().partakeList(pageNum, pageSize, status)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))

                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        getView().hideLoading();

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                        getView().hideLoading();

                    }
                })
                .map(new Function<SystemBaseBean<MainShopBean>, List>() {
                    @Override
                    public List apply(SystemBaseBean<MainShopBean> mainShopBeanSystemBaseBean) throws Exception {
                        List<MainShopKillListBean> data = new ArrayList<>();

                        // Logs the data part before the status is checked, so it also runs for
                        // failed responses, and null data serializes as "null".
                        Log.e("获取专题活动：", "====" + gson.toJson(mainShopBeanSystemBaseBean.getData()));
                        try {
                            if ("success".equals(mainShopBeanSystemBaseBean.getStatus())) {
                                if (mainShopBeanSystemBaseBean.getData() != null) {
                                    if (mainShopBeanSystemBaseBean.getData().getRecords() != null) {

                                        data = mainShopBeanSystemBaseBean.getData().getRecords();
                                    }
                                }
                            } else {
                                getView().showToast(mainShopBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            getView().showToast("获取失败");
                        }

                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        return data;

                    }
                });






    }

}
