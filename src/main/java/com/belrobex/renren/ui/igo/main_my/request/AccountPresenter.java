/*
 * Presents the account screen by calling the API service through RetrofitFactory and passing the
 * results to the view. Each request uses applySchedulers with the view's lifecycle provider, then
 * sorts the wrapped response. Results marked success go to the view, a NotLoginException status
 * logs the user out, and any other status shows the server message. Avatar uploads are guarded by
 * a boolean flag so that only one upload runs at a time. The flag is cleared when an upload starts
 * and set again on every terminal callback.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.PostUserInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {
    // 为 true 时才允许发起上传，防止重复提交
    private boolean uploading = true;

    public AccountPresenter(Context context, AccountContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void start() {
        // Starting the presenter fetches the account info straight away, so the view receives data
        // without an explicit load call.
        loadAccountInfo();
    }

    @Override
    public void stop() {

    }

    @Override
    public void loadData() {

    }
    /**
     * Sends the binding request. The arguments go to the API in the order they are given, and the
     * view finishes only when the server confirms with Boolean TRUE.
     */
    public void bindAccount(String accountCode, String accountType, String openId) {
        RetrofitFactory.getInstance()
                .getApiService()
                .account(accountCode, accountType, openId)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> value) {
                        if ("success".equals(value.getStatus())) {
                            // A success response with null data returns with no toast and no
                            // finish. A FALSE result also falls through silently.
                            if (value.getData() == null) {
                                return;
                            }
                            if (Boolean.TRUE.equals(value.getData())) {
                                getView().showToast("绑定成功");
                                getView().finish();
                            }
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            // The NotLoginException status does not toast. It hands the activity
                            // to AccountUtils.logout instead.
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onSubscribe does not show a loading indicator here. The hideLoading
                        // calls in onError and onComplete only clear one the caller may have
                        // shown, and errors produce no message.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 获取我的登录、绑定信息
     */
    public void loadAccountInfo() {
        RetrofitFactory.getInstance()
                .getApiService()
                .alipayGetAccount()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<PostAccountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<PostAccountBean> value) {
                        if ("success".equals(value.getStatus())) {
                            // The data is passed as received, so the view must handle a null
                            // PostAccountBean in a success response.
                            getView().showAccountInfo(value.getData());
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            AccountUtils.logout(getActivity());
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

    /**
     * 上传头像 URL
     */
    public void uploadAvatar(final String avatarUrl) {
        // A call made while an earlier upload is still running returns at once. It is dropped, not
        // queued, and the view gets no feedback.
        if (!uploading) {
            return;
        }
        uploading = false;
        // The request body carries only the avatar field, so the update sends just the new URL.
        PostUserInfoBean postUserBean = new PostUserInfoBean();
        postUserBean.setAvatar(avatarUrl);
        RetrofitFactory.getInstance()
                .getApiService()
                .updateUserProfile(RetrofitFactory.toRequestBody(postUserBean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<String> value) {
                        // The flag is reset in onNext, onError and onComplete, so any terminal
                        // path reopens the guard for the next upload.
                        uploading = true;

                        // Success is judged here by a numeric code of 1, not by the status string
                        // the other requests use. The view then receives the URL that was passed
                        // in, not a value from the response.
                        if (value.getCode() == 1) {
                            getView().showAvatarUrl(avatarUrl);
                        } else {
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploading = true;

                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        uploading = true;

                        getView().hideLoading();
                    }
                });
    }
}
