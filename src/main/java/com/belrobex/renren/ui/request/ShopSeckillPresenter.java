/*
 * Drives a flash-sale screen. start loads the kill list and the navigation items, and each one
 * pushes its result into the view. loadKillPage returns a paging Observable for the caller to
 * subscribe to, and it inserts an ad placeholder into the first page. submitSeckill posts a
 * purchase order once the user holds a token. Every response follows the status convention:
 * success, NotLoginException (which logs out), or a toast of the server message. Transport errors
 * and completion hide the loading indicator.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopSeckillBean;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopSeckillPresenter extends BasePresenter<ShopSeckillContract.View> implements ShopSeckillContract.Presenter {

    private Gson gson = new Gson();

    public ShopSeckillPresenter(Context context, ShopSeckillContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /**
     * The inner callbacks call this with ShopSeckillPresenter.this to get the Gson used in their
     * log lines.
     */
    static Gson getGson(ShopSeckillPresenter presenter) {
        return presenter.gson;
    }

    @Override
    public void start() {
        // Both requests run independently, and whichever ends first hides the loading indicator.
        loadKillList();
        loadSeckillItems();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
    }

    /**
     * Returns an Observable the caller must subscribe to. doOnError and doOnComplete hide the
     * loading indicator without swallowing the error.
     */
    public Observable loadKillPage(int pageNo, int pageSize, String type){
        return RetrofitFactory.getInstance().getApiService().getKillPage(pageNo,pageSize,type).compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception  {
                        getView().hideLoading();
                    }
                })
                .map(new Function<SystemBaseBean<MainShopBean>,List>() {
                    @Override
                    public List apply(SystemBaseBean resultBean) {
                        List<MainShopKillListBean> list = new ArrayList<>();
                        // Logs the whole wrapper before any status check, including failed
                        // responses.
                        Log.e("http","kill_page 数据：=="+getGson(ShopSeckillPresenter.this).toJson(resultBean));
                        try {
                            if ("success".equals(resultBean.getStatus())) {
                                if (resultBean.getData()!=null && ((MainShopBean)resultBean.getData()).getRecords()!=null){
                                    list = ((MainShopBean)resultBean.getData()).getRecords();
                                    // on the first page an ad placeholder is inserted as the second item
                                    if (list.size()>0 && pageNo<2){
                                        MainShopKillListBean tip = new MainShopKillListBean();
                                        tip.setGgShow(true);
                                        list.add(1,tip);
                                    }
                                }
                            }else {
                                getView().showToast(resultBean.getMessage());
                            }
                        }catch (Exception e){
                            // An exception while reading the payload becomes this toast. The list
                            // returned is whatever list held at that moment, the initial empty one
                            // if records were never read.
                            getView().showToast("获取失败");
                        }
                        // Ensures the subscriber never receives null.
                        if (list==null){
                            list = new ArrayList<>();
                        }
                        return list;
                    }
                });
    }


    public void loadKillList(){
        RetrofitFactory.getInstance().getApiService().getKillList().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider())).subscribe(new Observer<SystemBaseBean<List<MainShopKillListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SystemBaseBean resultBean) {
                Log.e("http","killList 数据：=="+getGson(ShopSeckillPresenter.this).toJson(resultBean));
                if ("success".equals(resultBean.getStatus())) {
                    // The payload is cast to a raw List and passed on without a null check.
                    getView().showKillList((List) resultBean.getData());
                }else if ("NotLoginException".equals(resultBean.getStatus())) {
                    AccountUtils.logout(getActivity());
                } else {
                    getView().showToast(resultBean.getMessage());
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


    public void loadSeckillItems(){
        RetrofitFactory.getInstance().getApiService().getKillNavigationList().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider())).subscribe(new Observer<SystemBaseBean<List<ShopSeckillBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SystemBaseBean resultBean) {
                if ("success".equals(resultBean.getStatus())) {
                    // The payload is passed to the view as a raw List, again without a null check.
                    getView().showSeckillItems((List) resultBean.getData());
                }else if ("NotLoginException".equals(resultBean.getStatus())) {
                    AccountUtils.logout(getActivity());
                } else {
                    getView().showToast(resultBean.getMessage());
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
     * 提交抢购信息
     */
    public void submitSeckill(String dramaId, double price, int num, String userName, String userPhone, String userRemark, String activityId, String activityCode, String activityTimes){
        // Without a token the submission is dropped silently, with no toast and no loading change.
        if (TextUtils.isEmpty(AccountUtils.getToken())){
            return;
        }
        // onNext reports the response status to the user. The loading indicator is hidden on completion.
        // throttleFirst drops any repeat emission within 3000 ms.
        RetrofitFactory.getInstance().getApiService().taku(dramaId, price, num, userName, userPhone, userRemark, activityId, activityCode, activityTimes,"", 1).
                throttleFirst(3000, TimeUnit.MILLISECONDS).compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Long>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SystemBaseBean resultBean) {
                if ("success".equals(resultBean.getStatus())) {
                    getView().showToast("提交成功");
                }else if ("NotLoginException".equals(resultBean.getStatus())) {
                    AccountUtils.logout(getActivity());
                } else {
                    getView().showToast(resultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                // RxJava does not call onComplete after onError, so the indicator must be hidden
                // here as well.
                getView().showToast("提交失败");
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }

        });
    }

}
