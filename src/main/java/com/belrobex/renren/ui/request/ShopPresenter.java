/*
 * Loads the data for a shop screen from the shared Retrofit API service and pushes the results
 * into the ShopContract view. loadAll starts four independent requests: home hot, drama info,
 * lottery and equity. Each callback checks the response wrapper's status string. "success" hands
 * the data to a view method. "NotLoginException" logs the user out, but only in the drama-info and
 * equity loads. Any other status shows the server's message. loadGoodsList instead returns an
 * Observable that maps each page to a list, so the caller subscribes and handles paging. Error and
 * completion hide the loading indicator on every request.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.LotteryMsgBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopEquityBean;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopPresenter extends BasePresenter<ShopContract.View> implements ShopContract.Presenter {

    /**
     * Used only to turn responses into JSON for log output; it plays no part in parsing the
     * network data.
     */
    Gson gson = new Gson();

    public ShopPresenter(Context context, ShopContract.View view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Shows drama info through showOrder only when the status is success and the payload is
     * non-null, so a success with null data leaves the view untouched.
     */
    public void loadDramaInfo(){
        Log.e("短剧基本信息==下拉上划数据加载","开始加载");
        // onSubscribe keeps no Disposable, so this method holds no handle for cancelling the
        // request.
        RetrofitFactory.getInstance().getApiService().getDramaInfo().compose(RetrofitFactory.applyTransformer(getView().bindLifecycle())).subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SystemBaseBean resultBean) {

                Log.d("短剧基本信息==下拉上划数据加载","===="+gson.toJson(resultBean));
                // Comparing with the literal on the left means a null status falls through to the
                // last branch instead of throwing.
                if ("success".equals(resultBean.getStatus())) {
                    if (resultBean.getData()!=null){
                        getView().showOrder((CYLoginBean) resultBean.getData());
                    }
                }else if ("NotLoginException".equals(resultBean.getStatus())) {
                    AccountUtils.logout(getActivity());
                }else {
                    getView().showMessage(resultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error only hides the loading indicator and shows no message.
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }

        });
    }

    /**
     * 好物列表
     */
    public Observable loadGoodsList(int pageNo, int pageSize, int goodType, int clickId, int nameId){
        // The log labels goodType, clickId and nameId as sort1, sort2 and type, in that order,
        // matching how they are passed to getGoodsList.
        Log.e("好货参数","sort1=="+goodType+",sort2=="+clickId+",type==="+nameId);
        // Nothing runs until the caller subscribes to the returned Observable. doOnError and
        // doOnComplete hide the loading indicator as side effects only, so the error still reaches
        // the caller's subscriber.
        return RetrofitFactory.getInstance().getApiService().getGoodsList(pageNo,pageSize,goodType,clickId,nameId).compose(RetrofitFactory.applyTransformer(getView().bindLifecycle()))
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
                        // Starts as an empty list, so a non-success status or missing records give
                        // the subscriber an empty page rather than null.
                        List<MainShopKillListBean> list = new ArrayList<>();
                        try {
                            if ("success".equals(resultBean.getStatus())) {
                                if (resultBean.getData()!=null && ((MainShopBean)resultBean.getData()).getRecords()!=null){
                                    // This assignment is the last step in the try block, so any
                                    // exception inside it leaves list as the initial empty list.
                                    list = ((MainShopBean)resultBean.getData()).getRecords();
                                }
                            }else {
                                getView().showMessage(resultBean.getMessage());
                            }
                        }catch (Exception e){
                            // Any exception thrown while reading the payload becomes this generic
                            // toast and an empty list, so the stream does not error.
                            getView().showMessage("获取失败");
                        }
                        // Ensures the subscriber never receives null.
                        if (list==null){
                            list = new ArrayList<>();
                        }
                        return list;
                    }
                });
    }

    /**
     * The four loads subscribe independently, so their results and hideLoading calls arrive in any
     * order. Whichever finishes first hides the indicator while the others may still be pending.
     */
    public void loadAll(){
        loadHomeHot();
        loadDramaInfo();
        loadLottery();
        loadEquity();
    }

    /**
     * 首页hot
     */
    public void loadHomeHot() {
        Log.e("首页Hot数据==下拉上划数据加载","开始加载");
        // There is no NotLoginException branch here, so that status is shown to the user as a
        // message like any other failure.
        RetrofitFactory.getInstance().getApiService().getHomeHot().compose(RetrofitFactory.applyTransformer(getView().bindLifecycle())).subscribe(new Observer<SystemBaseBean<MainShopBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SystemBaseBean resultBean) {
                if ("success".equals(resultBean.getStatus())) {
                    if (resultBean.getData()!=null){
                        Log.d("首页Hot数据==下拉上划数据加载",gson.toJson(resultBean.getData()));
                        getView().showMainShop((MainShopBean) resultBean.getData());
                        // showMainShop is always called first; showShopList follows only when the
                        // banner list is non-null.
                        if (((MainShopBean) resultBean.getData()).getBannerList()!=null){
                            getView().showShopList(((MainShopBean) resultBean.getData()).getBannerList());
                        }
                    }
                }else {
                    getView().showMessage(resultBean.getMessage());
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

    public void loadLottery(){
        // TextUtils.isEmpty treats both null and "" as missing, and the method returns without
        // touching the loading indicator.
        if (TextUtils.isEmpty(AccountUtils.getToken())){

            return;
        }

        // throttleFirst only drops repeat emissions within 3000 ms inside this one subscription.
        // Each call to loadLottery builds a new chain, so separate calls are not throttled against
        // each other.
        RetrofitFactory.getInstance().getApiService().getLotteryMsg().observeOn(AndroidSchedulers.mainThread()).throttleFirst(3000, TimeUnit.MILLISECONDS).compose(RetrofitFactory.applyTransformer(getView().bindLifecycle())).subscribe(new Observer<SystemBaseBean<LotteryMsgBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SystemBaseBean resultBean) {
                if ("success".equals(resultBean.getStatus())) {
                    // Unlike drama info, the payload is not null-checked, so showLottery can
                    // receive null on success.
                    getView().showLottery((LotteryMsgBean) resultBean.getData());
                }else {
                    getView().showMessage(resultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                Log.e("拉起广告","拉起失败");
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }

        });
    }

    /**
     * Follows the same status handling as loadDramaInfo, but passes the data to showEquity without
     * a null check.
     */
    public void loadEquity(){
        RetrofitFactory.getInstance().getApiService().getShopEquity().compose(RetrofitFactory.applyTransformer(getView().bindLifecycle())).subscribe(new Observer<SystemBaseBean<ShopEquityBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SystemBaseBean resultBean) {
                if ("success".equals(resultBean.getStatus())) {
                    getView().showEquity((ShopEquityBean) resultBean.getData());
                    Log.d("http","==="+gson.toJson(resultBean.getData()));
                }else if ("NotLoginException".equals(resultBean.getStatus())) {
                    AccountUtils.logout(getActivity());
                } else {
                    getView().showMessage(resultBean.getMessage());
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
