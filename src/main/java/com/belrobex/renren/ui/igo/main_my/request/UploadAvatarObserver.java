/*
 * Handles the response from an avatar file upload and then registers the uploaded URL through
 * AccountPresenter.uploadAvatar. The observer shows a loading message on subscribe and hides it
 * when the upload ends. A success code of 1 makes the observer read the data, parse it with Gson
 * into a UserInfoBean, and pass its URL on. Any other code is shown as a toast through the
 * inherited view. The presenter field must be set before subscribing, because every callback uses
 * it.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.bean.BaseRespBean;
import com.belrobex.renren.bean.UserInfoBean;
import com.belrobex.renren.net.LazyObserver2;

import io.reactivex.disposables.Disposable;

class UploadAvatarObserver extends LazyObserver2 {
    AccountPresenter presenter;

    @Override
    public void onSuccess(BaseRespBean value) {

    }

    @Override
    public void onNext(BaseRespBean value) {
        presenter.getView().hideLoading();

        // The data object is turned back into text with toString and parsed with Gson. It must
        // therefore print as JSON that maps onto UserInfoBean.
        if (value.getCode() == 1) {
            Gson gson = new Gson();
            String result = value.getData().toString();
            UserInfoBean imageBean = gson.fromJson(result, UserInfoBean.class);
            // Because AccountPresenter guards uploads with its own flag, this call is dropped if
            // an earlier avatar update is still running.
            presenter.uploadAvatar(imageBean.getUrl());
            Log.d("头像URL =====", result);
        } else {
            view.showToast(value.getMsg());
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // The parent's error handling runs first, and then the presenter's view hides the loading
        // indicator.
        super.onError(throwable);
        presenter.getView().hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        presenter.getView().showLoading("正在上传，请稍等");
    }

    /**
     * The parent is built with two null arguments and false. The presenter field is not set here
     * and must be assigned separately.
     */
    protected UploadAvatarObserver() {
        super(null, null, false);
    }
}
