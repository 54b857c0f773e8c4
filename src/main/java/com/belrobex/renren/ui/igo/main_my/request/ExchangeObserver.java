/*
 * Receives one SystemBaseBean<ExchangeBean> response and passes it to the view of the
 * Myparticipate1Presenter held in presenter. It logs with that presenter's gson, shows the data on
 * success and otherwise toasts the server message.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.util.Log;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.bean.ExchangeBean;

import io.reactivex.disposables.Disposable;

class ExchangeObserver implements io.reactivex.Observer<SystemBaseBean<ExchangeBean>> {
    /**
     * Must be assigned before subscribing, because every callback except onSubscribe dereferences
     * it when the callback runs.
     */
    Myparticipate1Presenter presenter;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(SystemBaseBean<ExchangeBean> bean) {
        Log.e("数据显示http==getIntegral", presenter.gson.toJson(bean));
        if (bean.getStatus().equals("success")) {
            if (bean.getData() != null) {
                presenter.getView().showExchange(bean.getData());
            }
        } else {
            presenter.getView().showToast(bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.getView().hideLoading();
    }
}
