/*
 * Drives an item-details screen through the IgoShopDetailsContract view and, of its screen
 * callbacks, calls only showKillDetails. requestDetails loads the item for the view's id.
 * exchangeCode posts an exchange and, when the server confirms with true, toasts and calls
 * requestDetails. Both calls hide loading when they end, whether by error or completion, but only
 * the exchange shows loading first.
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
 * Presenter of a special's item details: loads the item and exchanges points for its lucky codes.
 */
public class HHSpecialDetailsPresenter extends BasePresenter<IgoShopDetailsContract.View> implements IgoShopDetailsContract.Presenter {

    public HHSpecialDetailsPresenter(Context context, IgoShopDetailsContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    public void requestDetails() {
        // The item id is read from the view at call time, not stored in the presenter.
        RetrofitFactory.getInstance().getApiService().getSpecial(getView().getId())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MainShopKillListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<MainShopKillListBean> o) {
                        if ("success".equals(o.getStatus())) {
                            // Null data on a success is dropped without any message, so
                            // showKillDetails never receives null.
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
                        // RxJava calls either onError or onComplete, so each path hides loading
                        // once; no failure message is shown here.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /** Exchanges points for num lucky codes of the item, then reloads it. */
    public void exchangeCode(String id, int num) {
        // id is passed in rather than read from the view, so it can differ from the id
        // requestDetails uses afterwards.
        RetrofitFactory.getInstance().getApiService().special(id, num)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown on subscribe, before the request goes out; onComplete or onError
                        // hides it again.
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> o) {
                        // Both conditions must hold. A success status with false or null data
                        // falls through to the toast of the server message, and
                        // Boolean.TRUE.equals avoids unboxing a null.
                        if ("success".equals(o.getStatus()) && Boolean.TRUE.equals(o.getData())) {
                            getView().showToast("兑换成功");
                            // Starts a second request from inside this callback, and that
                            // request's onComplete calls hideLoading again.
                            requestDetails();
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
}
