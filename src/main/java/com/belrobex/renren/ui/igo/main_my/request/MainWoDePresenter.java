/*
 * Backs a view that shows the user's profile and sign-in state. Each of the five request methods
 * issues one call through RetrofitFactory's API service, composes it with applySchedulers bound to
 * the view's lifecycle, and branches on the response's status string. updateUserInfo chains into
 * loadUserInfo so the profile is read back after a successful write. fetchKillList alone returns
 * its composed Observable, mapped to a plain List, for the caller to subscribe to. The gson field
 * is also read by MainWoDePresenter$7 for logging.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.MineBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MainWoDePresenter extends BasePresenter<MainWoDeContract.View> implements MainWoDeContract.Presenter {
    Gson gson;

    public MainWoDePresenter(Context context, MainWoDeContract.View view) {
        super(context, view);
        gson = new Gson();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Calls the server's logout endpoint. The local AccountUtils.logout runs when the server
     * confirms with success and true, or when it reports NotLoginException; any other result only
     * shows the server message.
     */
    public void checkLogin() {
        RetrofitFactory.getInstance().getApiService().logout().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> booleanSystemBaseBean) {
                        // A success carrying false or null data falls through to the else branch
                        // and shows the message instead of logging out.
                        if ("success".equals(booleanSystemBaseBean.getStatus()) && Boolean.TRUE.equals(booleanSystemBaseBean.getData())) {
                            AccountUtils.logout(getActivity());
                        } else if ("NotLoginException".equals(booleanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(booleanSystemBaseBean.getMessage());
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
     * Returns the composed stream instead of subscribing, so the caller owns the subscription and
     * its disposal. The five ints go to getHomePageByKey in the order they are given.
     */
    public Observable fetchKillList(
            int page,
            int limit,
            int groupId,
            int position,
            int price
    ) {
        return RetrofitFactory.getInstance().getApiService().getHomePageByKey(page, limit, groupId, position, price).compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {


                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .map(new Function<SystemBaseBean<MainShopBean>, List>() {
                    // Turns each response into a list: the records on success, otherwise an empty
                    // list after a toast. Subscribers get a non-null List even when the request
                    // was refused.
                    @Override
                    public List apply(SystemBaseBean<MainShopBean> mainShopBeanSystemBaseBean) {

                        List<MainShopKillListBean> killListBeanList = new ArrayList<>();
                        try {
                            if ("success".equals(mainShopBeanSystemBaseBean.getStatus())) {
                                if (mainShopBeanSystemBaseBean.getData() != null) {
                                    if (mainShopBeanSystemBaseBean.getData().getRecords() != null) {
                                        killListBeanList = mainShopBeanSystemBaseBean.getData().getRecords();
                                    }
                                }

                            } else {
                                // Every non-success status only shows the message here,
                                // NotLoginException included; this mapper never logs the account
                                // out.
                                getView().showToast(mainShopBeanSystemBaseBean.getMessage());
                            }


                        } catch (Exception e) {

                            // Exceptions are swallowed here, so the stream does not error on a
                            // malformed response; it emits the empty list after a fixed failure
                            // toast.
                            getView().showToast("获取失败");

                        }
                        // Keeps the non-null guarantee for subscribers.
                        if (killListBeanList == null) {
                            killListBeanList = new ArrayList<>();
                        }
                        return killListBeanList;
                    }
                });
    }

    public void reset() {


    }

    /**
     * Requests getMine, not getUserInfo. Null data on success is ignored, and statuses other
     * than the two logout ones are dropped without a message.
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
     * Sends the edited profile (the nickname from the mine tab) to the server, then reloads the
     * user so the saved name shows. A refusal shows the server message.
     */
    public void updateUserInfo(com.belrobex.renren.zwyt.bean.PostUserInfoBean bean) {
        // getView() is read while the chain is built, so the view must be attached when this
        // method is called.
        RetrofitFactory.getInstance().getApiService().updateUserProfile(RetrofitFactory.toRequestBody(bean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<String> value) {
                        if ("success".equals(value.getStatus())) {
                            // Only the status is checked; the String data is ignored. The reload
                            // is a second, separate request started after this one succeeds.
                            loadUserInfo();
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            // Unlike loadUserInfo, DmRuntimeException does not log out here; it
                            // falls to the else branch and only shows the message.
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
                    }
                });
    }

    /**
     * Sends the sign request. Only a success with data TRUE reaches showCheckResult, so the view
     * is told true or nothing. A success with false or null is silent, and a non-success status,
     * NotLoginException included, shows the server message. Unlike
     * MainRenWuPresenter.checkAndRefresh, no reload requests follow and no static flag is touched.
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
                                reset();
                                getView().showCheckResult(booleanSystemBaseBean.getData());
                            }
                        } else {
                            getView().showToast(booleanSystemBaseBean.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading indicator, with no message.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
