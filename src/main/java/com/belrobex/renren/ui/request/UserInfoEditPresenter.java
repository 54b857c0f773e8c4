/*
 * Saves one profile field, either the nickname or the sex, to the server. On success it stores the
 * value locally and closes the screen. The requesting flag works as a gate: saveUserInfo closes it
 * before sending, and onNext, onError and onComplete each reopen it. Calls made while a save is in
 * flight are therefore dropped.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.PostUserInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditContract.View> implements UserInfoEditContract.Presenter {

    // true while no save request is in flight
    private boolean requesting  = true;

    public UserInfoEditPresenter(Context context, UserInfoEditContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /**
     * Static setter for the gate flag on the given presenter instance.
     */
    static void setRequesting(UserInfoEditPresenter presenter, boolean requesting) {
        presenter.requesting = requesting;
    }

    @Override
    public void init() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * A second call made while a request is pending returns here and does nothing.
     */
    public void saveUserInfo(String value, String type){
        if (!requesting) {
            return;
        }
        requesting = false;
        PostUserInfoBean postUserInfoBean = new PostUserInfoBean();
        // type must be non-null. "0" selects the nickname, and any other value selects sex. In
        // that case value must be an integer string, because parseInt runs after the gate has
        // already been closed.
        if (type.equals("0")) {
            postUserInfoBean.setNickName(value);
        } else {
            postUserInfoBean.setSex(Integer.parseInt(value));
        }
        // The bean is serialised into the request body by RetrofitFactory.toRequestBody. Only the
        // field chosen above is set on it.
        RetrofitFactory.getInstance().getApiService().updateUserProfile(RetrofitFactory.toRequestBody(postUserInfoBean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<String> result) {
                        // The gate is reopened before any branching, so a failed save can be
                        // retried at once.
                        requesting = true;
                        // Success is judged by a numeric code of 1 here, not by the status string
                        // that the other presenters check.
                        if (result.getCode()==1) {
                            if (type.equals("0")) {
                                AccountUtils.setNickname(value);
                            } else {
                                AccountUtils.setSex(value);
                            }
                            // The screen closes only after the local copy has been updated, so the
                            // screen that reopens shows the new value.
                            getView().finish();
                        }else {
                            getView().showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        requesting = true;
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        requesting = true;
                        getView().hideLoading();
                    }
                });
    }

}
