/*
 * Backs the equity screen with three independent requests: the member card equity, an order status
 * check for an id, and order creation for an id. Each request goes through the shared Retrofit
 * service and the view-context transformer. Each response is branched on status: "success" feeds
 * the view, "NotLoginException" logs out through the activity, and any other status toasts the
 * server message. start() does nothing, so the view triggers every request itself. No request
 * shows a loading message, yet each hides one on error or completion.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopEquityBean;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopEquityPresenter extends BasePresenter<ShopEquityContract.View> implements ShopEquityContract.Presenter {
    /**
     * Serialises response data for the debug log lines only.
     */
    Gson gson = new Gson();
    public ShopEquityPresenter(Context context, ShopEquityContract.View view, CommonBaseActivity activity) {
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

    public void loadEquity(){
        // Takes no arguments, so the server decides from the session whose equity is returned.
        RetrofitFactory.getInstance().getApiService().getMemberCard()
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<ShopEquityBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                        @Override
                        public void onNext(SystemBaseBean<ShopEquityBean> baseBean) {
                            if ("success".equals(baseBean.getStatus())) {
                                // Data is passed even if null, and it is logged after the view has
                                // already been updated.
                                getView().showEquity(baseBean.getData());
                                Log.d("http", "===" + gson.toJson(baseBean.getData()));
                            } else {
                                if ("NotLoginException".equals(baseBean.getStatus())) {
                                    AccountUtils.logout(getActivity());
                                } else {
                                    getView().showToast(baseBean.getMessage());
                                }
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

    public void exchange(String id){
        // Queries getOrderStatus for the given id and only reports a true result back to the view.
        RetrofitFactory.getInstance().getApiService().getOrderStatus(id)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> baseBean) {
                        if ("success".equals(baseBean.getStatus())) {
                            // False or null data does nothing: no callback and no toast, so the
                            // screen gets no feedback.
                            if(Boolean.TRUE.equals(baseBean.getData()))
                                getView().showExchanged(baseBean.getData());
                        } else {
                            if ("NotLoginException".equals(baseBean.getStatus())) {
                                AccountUtils.logout(getActivity());
                            } else {
                                getView().showToast(baseBean.getMessage());
                            }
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

    public void placeOrder(String id){
        // Creates an order for the id; the returned CYLoginBean goes to showOrder.
        RetrofitFactory.getInstance().getApiService().createOrder(id)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                        @Override
                        public void onNext(SystemBaseBean<CYLoginBean> baseBean) {
                            if ("success".equals(baseBean.getStatus())) {
                                // Logged before the null check, so an empty success response still
                                // leaves a log entry.
                                Log.d("下单", "===" + gson.toJson(baseBean.getData()));
                                // A successful response without data is ignored without any
                                // message.
                                if(baseBean.getData()!=null)
                                    getView().showOrder(baseBean.getData());
                            } else {
                                if ("NotLoginException".equals(baseBean.getStatus())) {
                                    AccountUtils.logout(getActivity());
                                } else {
                                    getView().showToast(baseBean.getMessage());
                                }
                            }
                        }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other requests, errors only hide the indicator.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });

    }
}
