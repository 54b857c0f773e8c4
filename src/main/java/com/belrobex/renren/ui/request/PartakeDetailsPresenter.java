/*
 * Drives a detail screen through the YLCJDetailsContract view with three requests: item details
 * for the view's id, points for a given id, and an exchange that reloads the item when the server
 * answers true. Each request goes through the shared Retrofit service composed with the
 * transformer built from the view's context. Every response is branched on its status string:
 * "success" feeds the view, "NotLoginException" logs the account out through the activity, and any
 * other status shows the server message as a toast. The loading indicator is hidden on both error
 * and completion.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.YLIntegralBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PartakeDetailsPresenter extends BasePresenter<YLCJDetailsContract.View> implements YLCJDetailsContract.Presenter {

    /**
     * The activity is passed to the base class because the logout branches below call
     * getActivity().
     */
    public PartakeDetailsPresenter(Context context, YLCJDetailsContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /**
     * Loads nothing on start, so the screen has to call loadDetails itself once its id is
     * available.
     */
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
     * 获取参与详情
     */
    public void loadDetails() {
        // The id is read from the view at call time, so the view must already hold it when this
        // runs.
        RetrofitFactory.getInstance().
                getApiService().partakeDetails(getView().getId())
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<MainShopKillListBean>>() {
                    // Shows no loading message, though hideLoading still runs on error and
                    // completion.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<MainShopKillListBean> baseBean) {
                        // Comparing from the literal side means a null status falls into the else
                        // branch without throwing; it then fails the "NotLoginException" test and
                        // toasts the message.
                        if ("success".equals(baseBean.getStatus())) {
                            // A successful response without data is dropped silently and the view
                            // keeps what it showed before.
                            if (baseBean.getData() != null) {
                                getView().showKillItem(baseBean.getData());
                            }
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
                        // A network or parse error only hides the loading indicator; no toast is
                        // shown.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 获取积分信息
     */
    public void loadIntegral(String id) {
        RetrofitFactory.getInstance().
                getApiService().getMyPointsS(id)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<YLIntegralBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike loadDetails, this request shows a loading message, which onError
                        // or onComplete hides.
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean<YLIntegralBean> baseBean) {
                        if ("success".equals(baseBean.getStatus())) {
                            // The data is passed on even when null, so showIntegral has to cope
                            // with a missing bean.
                            getView().showIntegral(baseBean.getData());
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

    /**
     * 兑换物品
     */
    public void exchange(String id, int num) {
        // Sends the item id and quantity; the result is a Boolean wrapped in the usual status
        // envelope.
        RetrofitFactory.getInstance().
                getApiService().pointsSign(id, num)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> baseBean) {
                        if ("success".equals(baseBean.getStatus())) {
                            // The server message is the default toast text, and it is replaced
                            // only on a true result.
                            String s = baseBean.getMessage();
                            // Boolean.TRUE.equals treats null and false alike: with data false the
                            // server message is toasted and nothing reloads; with data true the
                            // details are fetched again and the fixed success text is toasted.
                            if (Boolean.TRUE.equals(baseBean.getData())) {
                                // The reload reads the id from the view again rather than using
                                // this method's id argument.
                                loadDetails();
                                s = "兑换成功";
                            }
                            getView().showToast(s);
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
                        // Errors end silently apart from hiding the indicator, so the user gets no
                        // message on a failed exchange.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

}
