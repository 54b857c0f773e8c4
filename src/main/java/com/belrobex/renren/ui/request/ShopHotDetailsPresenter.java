/*
 * Loads one hot item for the IgoShopDetailsContract view and exchanges it, refreshing the item
 * after a successful exchange. start() triggers loadDetails() at once, and that request uses the
 * id the view holds. exchange sends an id and a quantity; a true result reloads the details and
 * toasts a fixed success text, otherwise the server message is shown. Both responses branch the
 * same way on status: "success" proceeds, "NotLoginException" logs out through the activity, and
 * any other status toasts the message.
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

public class ShopHotDetailsPresenter extends BasePresenter<IgoShopDetailsContract.View> implements IgoShopDetailsContract.Presenter {

    public ShopHotDetailsPresenter(Context context, IgoShopDetailsContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /**
     * Loading starts here, so the view must be able to return its id before start() is called.
     */
    @Override
    public void start() {
        loadDetails();
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }


    /**
     * 获取商品详情
     */
    public void loadDetails() {
        RetrofitFactory.getInstance().
                getApiService().getHot(getView().getId())
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<MainShopKillListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<MainShopKillListBean> baseBean) {
                        if ("success".equals(baseBean.getStatus())) {
                            // Null data on success is skipped, leaving the current details on
                            // screen.
                            if (baseBean.getData() != null) {
                                getView().showKillDetails(baseBean.getData());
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
        // Calls the hot endpoint with the item id and quantity and expects a Boolean result.
        RetrofitFactory.getInstance().
                getApiService().hot(id, num)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> baseBean) {
                        if ("success".equals(baseBean.getStatus())) {
                            String s = baseBean.getMessage();
                            // For example, data true triggers a reload and the fixed text, while
                            // data false or null keeps the server message as the toast.
                            if (Boolean.TRUE.equals(baseBean.getData())) {
                                // Reloads using the view's id, not the id passed to this method.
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
                        // Failures produce no toast here; only the indicator is hidden.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
