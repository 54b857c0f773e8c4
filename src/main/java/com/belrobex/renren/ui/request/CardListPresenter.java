/*
 * Sends one paged card-list query and routes the reply to the view. getCardList builds a map body,
 * turns it into a request body with RetrofitFactory.toRequestBody, and posts it through the shared
 * API service, composed with the view's lifecycle provider. A reply either goes to
 * onCardListLoaded, logs the user out on a not-logged-in status, or becomes a toast of the server
 * message. Loading is hidden when the stream completes or fails.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.CardListBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads one page of the user's cards of a type (1 unused, 2 used, 3 expired).
 */
public class CardListPresenter extends BasePresenter<CardListContract.View> implements CardListContract.Presenter {

    public CardListPresenter(Context context, CardListContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /**
     * page is sent under the key current. The map always holds all four keys, with keyword
     * possibly null, because HashMap accepts null values.
     */
    public void getCardList(int page, int size, int cardType, String keyword) {
        Map<String, Object> body = new HashMap<>();
        body.put("current", page);
        body.put("size", size);
        body.put("type", cardType);
        body.put("keyword", keyword);
        RetrofitFactory.getInstance().getApiService().cardList(RetrofitFactory.toRequestBody(body))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CardListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<CardListBean> bean) {
                        // Status strings are compared constant-first, so a null status falls to
                        // the toast branch instead of throwing. A success with null data still
                        // reaches onCardListLoaded unchanged.
                        if ("success".equals(bean.getStatus())) {
                            getView().onCardListLoaded(bean.getData());
                        } else if ("NotLoginException".equals(bean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    // RxJava ends a stream with either onError or onComplete, never both, so
                    // loading has to be hidden here as well as in onComplete.
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
