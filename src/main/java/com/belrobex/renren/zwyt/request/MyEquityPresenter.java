/*
 * Presenter that fetches the user's equity once when started and routes the answer by its status
 * text. Data goes to the view, a session error logs the user out, and anything else shows the
 * server's message. The request runs on the schedulers bound to the view's lifecycle provider.
 */
package com.belrobex.renren.zwyt.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.EquityBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the user's equity when the page starts.
 */
public class MyEquityPresenter extends BasePresenter<MyEquityContract.View> implements MyEquityContract.Presenter {

    public MyEquityPresenter(Context context, MyEquityContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void start() {
        RetrofitFactory.getInstance().getApiService().equity()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<EquityBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<EquityBean> bean) {
                        // This branch needs both a success status and non-null data; a success
                        // answer without data falls through to the toast branch.
                        if ("success".equals(bean.getStatus()) && bean.getData() != null) {
                            getView().showEquity(bean.getData());
                        } else if ("NotLoginException".equals(bean.getStatus()) || "DmRuntimeException".equals(bean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show a fixed network message rather than the
                        // exception's text.
                        getView().showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
