/*
 * Supplies paged exchange order data to the order list screen as an Observable that the caller
 * subscribes to. The presenter does not subscribe itself. The stream hides loading on error or
 * completion and then maps each response to a plain list of records. A "NotLoginException" status
 * logs the user out through AccountUtils. Other failures toast a message. Every branch ends with a
 * non-null list, so the caller can bind the result directly.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class IGOrderListPresenter extends BasePresenter<IGOrderListContract.View>
        implements IGOrderListContract.Presenter {

    public IGOrderListPresenter(Context context, IGOrderListContract.View view) {
        super(context, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }


    public void refresh() {
    }


    /**
     * Returns a raw Observable of lists for the given page value and type. No request is made
     * until the caller subscribes.
     */
    public Observable loadOrderPage(int pageSize,int type) {
        Log.e("下拉上划数据加载","开始加载orderPage数据");
        return RetrofitFactory.getInstance().getApiService()
                .exchangeOrder(pageSize,type)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .doOnError(new Consumer<Throwable>() {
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
                .map(new Function<SystemBaseBean<ExchangeBean>, List>() {
                    @Override
                    public List apply(SystemBaseBean<ExchangeBean> o) throws Exception {
                        List<ExchangeRecordsBean> recordsBeans = new ArrayList<>();
                        Log.e("orderPage==下拉上划数据加载",new Gson().toJson(o));

                        try {
                            if ("success".equals(o.getStatus())) {
                                if (o.getData() != null && o.getData().getRecords() != null) {
                                    recordsBeans = o.getData().getRecords();
                                }
                            }else if ("NotLoginException".equals(o.getStatus())){
                                AccountUtils.logout(getActivity());
                            } else {
                                getView().showToast(o.getMessage());
                            }
                        } catch (Exception e) {
                            getView().showToast("获取失败");
                        }
                        // A success whose record getter returns null still produces an empty list.
                        return recordsBeans == null ? new ArrayList<>() : recordsBeans;
                    }
                });
    }
}
