/*
 * Loads one item's details as soon as start() runs, and places an order for it through kill. Both
 * requests compose applySchedulers with the view's lifecycle provider, branch on the status
 * string, and hide loading on error or completion. A successful order opens DHOrderActivity with
 * the response data under the "id" extra.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.activity.DHOrderActivity;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

/**
 * Bound to IgoShopDetailsContract.View, which supplies getId, showKillDetails and createIntent
 * here.
 */
public class MiaoShaDetailsPresenter extends BasePresenter<IgoShopDetailsContract.View> implements IgoShopDetailsContract.Presenter {

    public MiaoShaDetailsPresenter(Context context, IgoShopDetailsContract.View iBaseView, CommonBaseActivity activity) {
        super(context, iBaseView, activity);
    }

    @Override
    public void start() {
        // The view's getId must already return the item id when start() is called, because this
        // request reads it immediately.
        loadKillDetail();
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    /**
     * 加载秒杀列表详情
     */
    public void loadKillDetail() {
        // Uses getKill, whereas IgoShopDetailsPresenter.loadKillDetails uses getHomeDetails,
        // though both deliver a MainShopKillListBean to showKillDetails.
        RetrofitFactory.getInstance().getApiService().getKill(getView().getId())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MainShopKillListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<MainShopKillListBean> mainHomeBean) {
                        if ("success".equals(mainHomeBean.getStatus())) {
                            if (mainHomeBean.getData() != null) {
                                getView().showKillDetails(mainHomeBean.getData());
                            }
                        } else {
                            // There is no "NotLoginException" branch here, so that status is only
                            // toasted.
                            getView().showToast(mainHomeBean.getMessage());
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
     * 下单
     */
    public void createOrder(String id) {
        RetrofitFactory.getInstance().getApiService().kill(id)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading appears as soon as the order request is subscribed and is
                        // cleared by onError or onComplete.
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> o) {
                        if ("success".equals(o.getStatus())) {
                            // Any "success" opens the order screen whatever the data holds. The
                            // response is typed Boolean, so the "id" extra carries that Boolean,
                            // or null, cast to Serializable.
                            getView().startActivity(getView().createIntent()
                                    .putExtra("id", (Serializable) o.getData()), DHOrderActivity.class);
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only clear loading; there is no toast and no navigation.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
