/*
 * Base observer for requests answered with a BaseRespBean; it ties a loading dialog and toasts to
 * the view. Subclasses only implement onSuccess. The view may be null, and then nothing is shown.
 */
package com.belrobex.renren.net;

import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.bean.BaseRespBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a plain BaseRespBean answer: code 1 goes to onSuccess, any other code or a failure
 * shows the server message (or errorToast) on the view.
 */
public abstract class LazyObserver2 implements Observer<BaseRespBean> {
    protected final String errorToast;
    protected final IBaseView view;
    protected final boolean showLoading;

    public LazyObserver2(String errorToast, IBaseView view, boolean showLoading) {
        this.errorToast = errorToast;
        this.view = view;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(BaseRespBean response);

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && view != null) {
            view.showLoading("");
        }
    }

    @Override
    public void onNext(BaseRespBean response) {
        if (response.getCode() == 1) {
            onSuccess(response);
        } else if (view != null) {
            // A failed answer leaves the dialog open here; onComplete closes it when the stream
            // ends.
            view.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the stream without onComplete, so the dialog is closed here whatever
        // showLoading was. A null or empty errorToast shows no toast.
        if (view != null) {
            view.hideLoading();
            if (errorToast != null && !errorToast.isEmpty()) {
                view.showToast(errorToast);
            }
        }
    }

    @Override
    public void onComplete() {
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }
}
