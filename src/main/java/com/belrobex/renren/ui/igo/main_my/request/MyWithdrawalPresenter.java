/*
 * Runs four server requests for the withdrawal screen and turns each response into calls on its
 * MyWithdrawalContract.View. Each request goes through RetrofitFactory.applySchedulers with the
 * view's lifecycle provider and then an inline Observer. That Observer branches on the status
 * string "success" and calls hideLoading on both error and completion. loadAll starts the amount
 * list and user info requests together, and their results arrive independently. A successful
 * withdrawal opens ExchangeListActivity from the activity given to the constructor and finishes
 * the view.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.bean.ExchangeAmountListBean;
import com.belrobex.renren.ui.bean.MineBean;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeListActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyWithdrawalPresenter extends BasePresenter<MyWithdrawalContract.View> implements MyWithdrawalContract.Presenter {
    /**
     * The activity goes to the base class and comes back through getActivity. requestWithdrawal
     * uses it to launch the record screen, and loadMineInfo passes it to AccountUtils.logout.
     */
    public MyWithdrawalPresenter(Context context, MyWithdrawalContract.View mView, CommonBaseActivity activity) {
        super(context, mView,activity);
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
     * Used only to serialize responses for log output, never to parse them.
     */
    Gson gson=new Gson();

    /**
     * 申请提现
     *
     * @param pid
     * @param Num
     */
    public void requestWithdrawal(String pid, int Num) {
       // Withdraws Num for pid through the transfer endpoint. With status "success" and data TRUE,
       // the user is told it was accepted, the record list opens and this screen finishes. A
       // success with data false or null changes nothing on screen beyond hiding the loading. Any
       // other status toasts the server message.
       RetrofitFactory.getInstance().getApiService().transfer(pid,Num)
               .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> bean) {
                        Log.d("提现http==", gson.toJson(bean));
                        if (bean.getStatus().equals("success")) {
                            // Boolean.TRUE.equals returns false for null data, so a missing value
                            // counts as false instead of failing on unboxing.
                            if (Boolean.TRUE.equals(bean.getData())){
                                getView().showToast("提现已受理");
                                getActivity().startActivity(new Intent(getContext(), ExchangeListActivity.class));
                                getView().finish();
                            }
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // The toast reports the failure and asks the user to look up the outcome
                        // in the withdrawal records.
                        getView().showToast("提现请求失败，请在提现记录中查看结果");
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 列表
     */
    public void loadExchangeAmounts() {
       // Fetches the selectable withdrawal amounts for the value of App.exchangeType at the moment
       // of the call. A success with null data shows nothing, and a non-success status toasts the
       // message.
       RetrofitFactory.getInstance().getApiService().fecthWithdrawList(App.exchangeType)
               .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<List<ExchangeAmountListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<List<ExchangeAmountListBean>> bean) {
                        Log.e("数据显示http == getExchange", gson.toJson(bean));
                        if (bean.getStatus().equals("success")) {
                            if (bean.getData() != null) {
                                getView().showList(bean.getData());
                            }
                        } else {
                            getView().showToast(bean.getMessage());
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
     * 微信完善信息
     *
     * @param code
     */
    public void bindWechat(String code) {
       // Sends the authorization code to bindUser. On success, a non-empty data string goes to
       // showMessage. Empty or null data falls back to toasting the server message, as does any
       // non-success status.
       RetrofitFactory.getInstance().getApiService().bindUser(code)
               //添加3秒过滤
               .throttleFirst(3000, TimeUnit.MILLISECONDS)
               .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<String> bean) {
                        if (bean.getStatus().equals("success")) {
                            Log.e("绑定微信", code + gson.toJson(bean));
                            if (!TextUtils.isEmpty(bean.getData())) {
                                getView().showMessage(bean.getData());
                            } else {
                                getView().showToast(bean.getMessage());
                            }
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Errors show a fixed toast before hiding the loading, unlike
                       // loadExchangeAmounts and loadMineInfo, which only hide it.
                       getView().showToast("绑定微信失败，请稍后重试");
                       getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                       getView().hideLoading();
                    }
                });
    }

    /**
     * 查看用户信息
     */
    public void loadMineInfo() {
       // Called alone or from loadAll, it reports through showMineInfo. It is the only request in
       // this class that can end the session, through AccountUtils.logout.
       RetrofitFactory.getInstance().getApiService().getMine()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<MineBean> bean) {
                        Log.e("MineBean", gson.toJson(bean));
                        // With a success status and non-null data the user info is shown.
                        // A not-logged-in status logs the user out. Otherwise the server message is toasted.
                        if (bean.getStatus().equals("success")) {
                            if (bean.getData() != null) {
                                getView().showMineInfo(bean.getData());
                            }else {
                                getView().showToast(bean.getMessage());
                            }
                        } else if("NotLoginException".equals(bean.getStatus())){
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(bean.getMessage());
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
     * Starts both requests without waiting for either, so the list and the user info can arrive in
     * any order. hideLoading runs once for each request as it finishes.
     */
    public void loadAll() {
        loadExchangeAmounts();
        loadMineInfo();
    }
}
