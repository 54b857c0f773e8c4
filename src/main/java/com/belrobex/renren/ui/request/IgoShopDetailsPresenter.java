/*
 * Sends item requests to the shared API service and reports each outcome to the view: the
 * collectAdd and collectCancel endpoints, a details load, and an exchange through enroll. Every
 * request passes the view's lifecycle provider to RetrofitFactory.applySchedulers. An anonymous
 * Observer then branches on the status string: "success" updates the view, "NotLoginException"
 * logs out through the host activity, and any other status toasts the server message. All four
 * requests hide loading on error and on completion, but only exchangeGoods shows it. A successful
 * exchange then calls loadKillDetails.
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

/**
 * Each callback gets the view through getView() when the response arrives, not when the request
 * was sent.
 */
public class IgoShopDetailsPresenter extends BasePresenter<IgoShopDetailsContract1.View> implements IgoShopDetailsContract1.Presenter {

    public IgoShopDetailsPresenter(Context context, IgoShopDetailsContract1.View iBaseView, CommonBaseActivity activity) {
        super(context, iBaseView, activity);
    }

    /**
     * No request starts here, so the view has to call loadKillDetails itself, unlike
     * MiaoShaDetailsPresenter, whose start() loads details.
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
     * Nothing shows loading before this request, so the hideLoading calls below only clear an
     * indicator the caller may have shown.
     */
    public void collectAdd(String goodsId) {
        RetrofitFactory.getInstance().getApiService().collectAdd(goodsId)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> o) {
                        // Both checks must pass: a "success" status whose data is false or null
                        // falls through to the toast branch. Boolean.TRUE.equals keeps null data
                        // from being unboxed.
                        if ("success".equals(o.getStatus()) && Boolean.TRUE.equals(o.getData())) {
                            getView().setCollect(1);
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            // A logged-out user gets no toast; the logout is the only reaction.
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are not shown to the user and setCollect is not called,
                        // so the view keeps its previous state.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Reports action code 0, where collectAdd reports 1. The view tells the two actions apart
     * only by this number.
     */
    public void collectCancel(String goodsId) {
        RetrofitFactory.getInstance().getApiService().collectCancel(goodsId)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> o) {
                        // Same rule as collectAdd: "success" with false or null data toasts the
                        // message instead of calling setCollect(0).
                        if ("success".equals(o.getStatus()) && Boolean.TRUE.equals(o.getData())) {
                            getView().setCollect(0);
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(o.getMessage());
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
     * 加载秒杀列表详情
     */
    public void loadKillDetails() {
        // The id comes from the view at call time, not from a parameter, so a reload fetches
        // whatever item the view currently reports.
        RetrofitFactory.getInstance().getApiService().getHomeDetails(getView().getId())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MainShopKillListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<MainShopKillListBean> o) {
                        if ("success".equals(o.getStatus())) {
                            // A "success" with null data changes nothing and shows no toast.
                            if (o.getData() != null) {
                                getView().showKillDetails(o.getData());
                            }
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(o.getMessage());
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
     * 兑换
     */
    public void exchangeGoods(String id, int num) {
        // id and num go to enroll exactly as given.
        RetrofitFactory.getInstance().getApiService().enroll(id, num)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The only request in this class that shows loading; onError and
                        // onComplete hide it again.
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> o) {
                        if ("success".equals(o.getStatus())) {
                            String message = o.getMessage();
                            // A "success" with TRUE data replaces the server message with a fixed
                            // success text and refreshes the details. With false or null data, the
                            // server's own message is toasted. The refresh reads the view's id,
                            // not the id passed here, so it reloads the item the view reports.
                            if (Boolean.TRUE.equals(o.getData())) {
                                message = "兑换成功";
                                loadKillDetails();
                            }
                            getView().showToast(message);
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the indicator shown in onSubscribe; the error itself is not
                        // reported.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
