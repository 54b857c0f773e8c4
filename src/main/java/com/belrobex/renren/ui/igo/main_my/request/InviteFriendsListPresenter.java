/*
 * Serves the invite friends screen with three calls. First, a paged invite list is returned as an
 * Observable for the caller to subscribe to. Second, a friend count request is pushed to
 * showFriendCount. Third, an order submission sends a serialised PostOrderBean. The count and
 * submit calls return immediately when AccountUtils holds no token, so nothing is sent while
 * logged out. Each mapped list response also triggers a fresh friend count request, so the count
 * is refreshed with every list page. Loading is hidden on completion or error for every call.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsListPresenter extends BasePresenter<InviteFriendsListContract.View>
        implements InviteFriendsListContract.Presenter {
    Gson gson = new Gson();

    public InviteFriendsListPresenter(Context context, InviteFriendsListContract.View view, CommonBaseActivity commonBaseActivity) {
        super(context, view, commonBaseActivity);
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


    /**
     * Builds the list request from the first two arguments; no request is made until the caller
     * subscribes.
     */
    public Observable loadInviteList(int searchDTO, int type,int type2) {
        return RetrofitFactory.getInstance().getApiService()
                .getInviteList(searchDTO,type)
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
                        // Runs once per emitted page before the response is read, so the count
                        // request also starts when the list response itself failed.
                        loadFriendCount();
                        Log.e("提现列表", gson.toJson(o));

                        List<ExchangeRecordsBean> recordsBeans = new ArrayList<>();
                        // A non-success status toasts the server message, and an exception while
                        // reading shows a fixed failure toast. In both cases the method returns an
                        // empty list.
                        try {
                            if ("success".equals(o.getStatus())) {
                                if (o.getData() != null && o.getData().getRecords() != null) {
                                    recordsBeans = o.getData().getRecords();
                                }
                            } else {
                                getView().showToast(o.getMessage());
                            }
                        } catch (Exception e) {
                            getView().showToast("获取失败");
                        }
                        // A null record list from a successful response is replaced, so the caller
                        // always receives a non-null list.
                        if (recordsBeans == null) {
                            recordsBeans = new ArrayList<>();
                        }

                        Log.e("提现列表", gson.toJson(recordsBeans));
                        return recordsBeans;
                    }


                });
    }

    /**
     * Requests the invited friend count and passes it to showFriendCount on "success". The Integer
     * is passed as received and may be null.
     */
    public void loadFriendCount() {

        // An empty or null token means the user is not logged in, so the request is skipped and no
        // loading is shown.
        if (TextUtils.isEmpty(AccountUtils.getToken())) return;

        RetrofitFactory.getInstance().getApiService().
                getInviteNum()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows loading with an empty message; onError or onComplete hides it.
                        getView().showLoading("");
                    }

                    @Override
                    public void onNext(SystemBaseBean<Integer> bean) {

                        if ("success".equals(bean.getStatus())) {
                            getView().showFriendCount(bean.getData());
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
     * Posts the bean as a request body built by RetrofitFactory.toRequestBody, only when a token
     * is present.
     */
    public void submitPostOrder(PostOrderBean bean) {

        if (TextUtils.isEmpty(AccountUtils.getToken())) return;
        RetrofitFactory.getInstance().getApiService()
                .juniorSubmit(RetrofitFactory.toRequestBody(bean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading("");
                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> o) {
                        // Unlike the other calls, this one judges the result by the numeric code,
                        // not the status string. Code 1 is silent, and any other code toasts the
                        // server message.
                        if (o.getCode() != 1) {
                            getView().showToast(o.getMessage());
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
