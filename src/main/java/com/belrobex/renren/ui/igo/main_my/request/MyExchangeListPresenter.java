/*
 * Builds paged list requests against several API endpoints and turns each response into a plain
 * list of ExchangeRecordsBean for the view. It also has one order submission that subscribes
 * itself. The four fetch methods share one shape: call the endpoint, apply RetrofitFactory's
 * shared transformer, and hide the view's loading indicator on error or completion. Their map step
 * then unwraps data.records when status is "success" and otherwise toasts the server message. They
 * return the Observable unsubscribed, so the caller runs the request and receives the list; only
 * fetchExchangeListWithNotice alters the records, by splicing in an extra bean.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.PostOrderBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MyExchangeListPresenter extends BasePresenter<MyExchangeListContract.View> implements MyExchangeListContract.Presenter {

    /**
     * Used only to turn the raw response and the final list into JSON for the log lines; it plays
     * no part in parsing.
     */
    Gson gson;


    /**
     * The Gson instance is built once here and shared by every map step below.
     */
    public MyExchangeListPresenter(Context context, MyExchangeListContract.View mView, CommonBaseActivity mActivity) {
        super(context, mView, mActivity);
        gson = new Gson();
    }

    /**
     * The lifecycle hooks are empty, so this presenter holds no subscriptions and does no work
     * tied to the screen's lifecycle.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns the clientUserPage request for one page as a list Observable; nothing is sent until
     * the caller subscribes, and the caller gets an empty list rather than an error for a
     * non-success status.
     */
    public Observable fetchExchangeList(final int page, int pageSize) {
        // getView() is read here, while the chain is being built, so a view must already be
        // attached when this method is called, not just when it is subscribed.
        return RetrofitFactory.getInstance().getApiService().clientUserPage(page, pageSize)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .doOnError(new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                })
                .doOnComplete(new Action() {
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .map(new Function<SystemBaseBean<ExchangeBean>, List>() {

                    // Collapses the response to a list: on "success" with non-null data and
                    // records it returns the server's records list itself, and for any other
                    // status or missing data it returns an empty list.
                    @Override
                    public List apply(@NonNull SystemBaseBean<ExchangeBean> myPointsDetailBeanSystemBaseBean) throws Exception {
                        Log.e("提现列表", gson.toJson(myPointsDetailBeanSystemBaseBean));

                        List<ExchangeRecordsBean> list = new ArrayList<>();
                        try {
                            // Comparing against the literal keeps a null status from throwing; a
                            // null status falls to the else branch and toasts the message.
                            if ("success".equals(myPointsDetailBeanSystemBaseBean.getStatus())) {
                                if (myPointsDetailBeanSystemBaseBean != null && myPointsDetailBeanSystemBaseBean.getData() != null && myPointsDetailBeanSystemBaseBean.getData().getRecords() != null) {
                                    List<ExchangeRecordsBean> records = myPointsDetailBeanSystemBaseBean.getData().getRecords();
                                    list = records;


                                }
                            } else {
                                getView().showToast(myPointsDetailBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception inside the unwrap step becomes a fixed failure toast
                            // instead of an onError, so the stream still emits a list and
                            // completes.
                            getView().showToast("获取失败");
                        }
                        // Final guard so callers can always rely on a non-null list.
                        if (list == null) {
                            list = new ArrayList<>();

                        }


                        Log.e("提现列表", gson.toJson(list));
                        return list;
                    }
                });

    }


    /**
     * Same flow as fetchExchangeListWithNotice's siblings but against transferPage, and the only
     * fetch here that reshapes the page by inserting an extra bean.
     */
    public Observable fetchExchangeListWithNotice(final int page, int pageSize, int withDrawType) {
        return RetrofitFactory.getInstance().getApiService().transferPage(page, pageSize)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .doOnError(new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                })
                .doOnComplete(new Action() {
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .map(new Function<SystemBaseBean<ExchangeBean>, List>() {

                    // Unwraps records as the other fetches do, then edits the server's own list in
                    // place before returning it.
                    @Override
                    public List apply(@NonNull SystemBaseBean<ExchangeBean> myPointsDetailBeanSystemBaseBean) throws Exception {
                        Log.e("提现列表", gson.toJson(myPointsDetailBeanSystemBaseBean));

                        List<ExchangeRecordsBean> list = new ArrayList<>();
                        try {
                            if ("success".equals(myPointsDetailBeanSystemBaseBean.getStatus())) {
                                if (myPointsDetailBeanSystemBaseBean != null && myPointsDetailBeanSystemBaseBean.getData() != null && myPointsDetailBeanSystemBaseBean.getData().getRecords() != null) {
                                    List<ExchangeRecordsBean> records = myPointsDetailBeanSystemBaseBean.getData().getRecords();
                                    list = records;
                                    // insert a feed placeholder after the first record
                                    if (list.size() > 1) {
                                        // Worked case: records [A, B, C] become [A, X, B, C],
                                        // where X is a new bean whose only set field is xinxiliu =
                                        // true; a page of one record, or an empty page, is
                                        // returned unchanged.
                                        ExchangeRecordsBean bean = new ExchangeRecordsBean();
                                        bean.setXinxiliu(true);
                                        list.add(1, bean);
                                    }


                                }
                            } else {
                                getView().showToast(myPointsDetailBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            getView().showToast("获取失败");
                        }
                        if (list == null) {
                            list = new ArrayList<>();

                        }


                        Log.e("提现列表", gson.toJson(list));
                        return list;
                    }
                });

    }

    /**
     * Same pipeline as fetchExchangeList, but the page comes from getGivePage.
     */
    public Observable fetchExchangeListByPage(final int page, int pageSize, int withDrawType) {
        return RetrofitFactory.getInstance().getApiService().getGivePage(page, pageSize)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .doOnError(new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                })
                .doOnComplete(new Action() {
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .map(new Function<SystemBaseBean<ExchangeBean>, List>() {

                    @Override
                    public List apply(@NonNull SystemBaseBean<ExchangeBean> myPointsDetailBeanSystemBaseBean) throws Exception {
                        Log.e("提现列表", gson.toJson(myPointsDetailBeanSystemBaseBean));

                        List<ExchangeRecordsBean> list = new ArrayList<>();
                        try {
                            if ("success".equals(myPointsDetailBeanSystemBaseBean.getStatus())) {
                                if (myPointsDetailBeanSystemBaseBean != null && myPointsDetailBeanSystemBaseBean.getData() != null && myPointsDetailBeanSystemBaseBean.getData().getRecords() != null) {
                                    List<ExchangeRecordsBean> records = myPointsDetailBeanSystemBaseBean.getData().getRecords();
                                    list = records;


                                }
                            } else {
                                getView().showToast(myPointsDetailBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            getView().showToast("获取失败");
                        }
                        if (list == null) {
                            list = new ArrayList<>();

                        }


                        Log.e("提现列表", gson.toJson(list));
                        return list;
                    }
                });

    }

    /**
     * Posts an order and reports only failures to the view; it subscribes itself and returns
     * nothing, so callers get no success callback from it.
     */
    public void submitExchangeOrder(PostOrderBean orderBean) {
        // Without a stored token the request is skipped silently, with no toast and no loading
        // indicator.
        if (TextUtils.isEmpty(AccountUtils.getToken())) {
            return;
        }
        // The order bean is serialized into the request body by RetrofitFactory.toRequestBody.
        RetrofitFactory.getInstance().getApiService().juniorSubmit(RetrofitFactory.toRequestBody(orderBean))
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> myWithdrawalInfoBeanSystemBaseBean) {
                        // Success here is code == 1, not the status string the fetch methods test;
                        // on success nothing is shown and the method only waits for onComplete to
                        // hide the loading indicator.
                        if (myWithdrawalInfoBeanSystemBaseBean.getCode() == 1) {

                            return;
                        }
                        getView().showToast(myWithdrawalInfoBeanSystemBaseBean.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Showing the indicator on subscribe pairs with hideLoading in onComplete
                        // and onError, so it is dismissed on either ending of the request.
                        getView().showLoading("");
                    }
                });
    }

    /**
     * Same pipeline as fetchExchangeList, but the page comes from messagePage; records are
     * returned as the server sent them, with no inserted bean.
     */
    public Observable fetchExchangeRecords(final int page, int pageSize) {
        return RetrofitFactory.getInstance().getApiService().messagePage(page, pageSize)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .doOnError(new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                })
                .doOnComplete(new Action() {
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .map(new Function<SystemBaseBean<ExchangeBean>, List>() {

                    @Override
                    public List apply(@NonNull SystemBaseBean<ExchangeBean> myPointsDetailBeanSystemBaseBean) throws Exception {
                        Log.e("提现列表", gson.toJson(myPointsDetailBeanSystemBaseBean));

                        List<ExchangeRecordsBean> list = new ArrayList<>();
                        try {
                            if ("success".equals(myPointsDetailBeanSystemBaseBean.getStatus())) {
                                if (myPointsDetailBeanSystemBaseBean != null && myPointsDetailBeanSystemBaseBean.getData() != null && myPointsDetailBeanSystemBaseBean.getData().getRecords() != null) {
                                    List<ExchangeRecordsBean> records = myPointsDetailBeanSystemBaseBean.getData().getRecords();
                                    list = records;

                                }
                            } else {
                                getView().showToast(myPointsDetailBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            getView().showToast("获取失败");
                        }
                        if (list == null) {
                            list = new ArrayList<>();

                        }


                        Log.e("提现列表", gson.toJson(list));
                        return list;
                    }
                });

    }
}
