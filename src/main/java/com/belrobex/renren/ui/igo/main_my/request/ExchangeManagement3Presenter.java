/*
 * Supports the points screen with two flows. One is a paged record fetch that returns an
 * Observable of lists for the caller to subscribe to. The other is a points summary load that
 * pushes an ExchangeBean straight to the view. In the record stream, hideLoading is hooked in with
 * doOnError and doOnComplete, and each response is mapped to a list that is never null. When a
 * page has more than one record, a placeholder item flagged by setXinxiliu is inserted at the
 * second position.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ExchangeManagement3Presenter extends BasePresenter<ExchangeManagementContract.View> implements ExchangeManagementContract.Presenter {
    Gson gson = new Gson();

    public ExchangeManagement3Presenter(Context context, ExchangeManagementContract.View view) {
        super(context, view);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Nothing runs until the caller subscribes, and the caller must handle errors, because
     * doOnError only hides the loading indicator. The pageNo, pageSize and bizType values go to
     * the API unchanged.
     */
    public Observable fetchRecords(int pageNo, int pageSize, String bizType) {
        return RetrofitFactory.getInstance()
                .getApiService()
                .getAdRecord(pageNo, pageSize, bizType)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hiding the loading indicator here and in doOnComplete means the
                        // indicator clears however the stream ends, without the caller doing it.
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
                    public List apply(SystemBaseBean<ExchangeBean> value) throws Exception {
                        // The list starts empty so that every failure path below returns an empty
                        // list rather than null.
                        List<ExchangeRecordsBean> dataBean = new ArrayList<>();
                        try {
                            if ("success".equals(value.getStatus())) {
                                if (value.getData() == null) {
                                    return dataBean;
                                }
                                if (value.getData() == null || value.getData().getRecords() == null) {
                                    return dataBean;
                                }
                                // The records list from the response is used directly. The
                                // placeholder insert below therefore changes the response's own
                                // list.
                                dataBean = value.getData().getRecords();

                                // 在第二个位置插入信息流占位项
                                if (dataBean.size() > 1) {
                                    ExchangeRecordsBean recordsBean = new ExchangeRecordsBean();
                                    recordsBean.setXinxiliu(true);
                                    dataBean.add(1, recordsBean);
                                }
                            } else if (!"NotLoginException".equals(value.getStatus())) {
                                getView().showToast(value.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception thrown while reading the response is caught here. The
                            // caller gets an empty list and the user sees a generic failure toast.
                            getView().showToast("获取失败");
                        }
                        // This covers a response whose records getter returns null after the
                        // earlier checks, so the stream never emits null. RxJava would reject a
                        // null value from map.
                        if (dataBean == null) {
                            return new ArrayList();
                        }
                        return dataBean;
                    }
                });
    }

    public void refreshIntegral() {
        // Refreshing only reloads the summary. It does not reload the record pages from
        // fetchRecords.
        loadIntegral();
    }

    public void loadIntegral() {
        RetrofitFactory.getInstance()
                .getApiService()
                .integral()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<ExchangeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<ExchangeBean> value) {
                        Log.e("数据显示http==getIntegral", gson.toJson(value));

                        // The status is read with equals on the value itself, so it must not be
                        // null here.
                        if (value.getStatus().equals("success")) {
                            // A success response with no data leaves the current summary on
                            // screen.
                            if (value.getData() == null) {
                                return;
                            }
                            getView().showExchange(value.getData());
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
                        getView().hideLoading();
                    }
                });
    }

}
