/*
 * Builds the request for a filtered points page and returns it unsubscribed, leaving subscription
 * to the caller. The chain hides loading on error or completion, then maps each response to a list
 * of MainShopKillListBean records. The list is empty when the status is not "success", when data
 * or records are null, or when reading them throws. Subscribers therefore get a non-null list for
 * each response that reaches map.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class IntegralListPresenter extends BasePresenter<IntegralListContract.View> implements IntegralListContract.Presenter {

    /**
     * Used only to serialize response data for the log line in map.
     */
    Gson gson = new Gson();

    public IntegralListPresenter(Context context, IntegralListContract.View iBaseView, CommonBaseActivity activity) {
        super(context, iBaseView, activity);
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


    /**
     * Returns a raw Observable; no request is made and no loading is hidden until someone
     * subscribes.
     */
    public Observable loadIntegralList(int type, int name, int sortType, int goodType, int groupType) {
        // Parameters go to getPointsPage in this order, with the view's id appended last.
        return RetrofitFactory.getInstance().getApiService().getPointsPage(type, name, sortType, goodType, groupType, getView().getId())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .doOnError(new Consumer<Throwable>() {
                    // This sits upstream of map, so exceptions thrown inside map do not reach it.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideLoading();

                    }
                })
                .map(new Function<SystemBaseBean<MainShopBean>, List>() {
                    @Override
                    public List apply(SystemBaseBean<MainShopBean> mainShopBeanSystemBaseBean) throws Exception {
                        List<MainShopKillListBean> records = new ArrayList<>();
                        // This runs before the try block, so anything it throws ends the stream
                        // with an error rather than a list.
                        Log.e("获取专题活动：", "====" + gson.toJson(mainShopBeanSystemBaseBean.getData()));
                        try {
                            if ("success".equals(mainShopBeanSystemBaseBean.getStatus())) {
                                if (mainShopBeanSystemBaseBean.getData() != null) {
                                    if (mainShopBeanSystemBaseBean.getData().getRecords() != null) {
                                        records = mainShopBeanSystemBaseBean.getData().getRecords();
                                    }
                                }
                            } else {
                                // A non-success status toasts the server message and yields the
                                // empty list.
                                getView().showToast(mainShopBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response toasts a fixed message;
                            // records keeps whatever it held, normally the empty list.
                            getView().showToast("获取失败");
                        }
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        return records;
                    }
                });
    }
}
