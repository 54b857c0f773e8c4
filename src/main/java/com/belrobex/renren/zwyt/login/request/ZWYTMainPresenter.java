/*
 * Loads the signed-in user's details from the API when started and copies the profile fields into
 * AccountUtils. start() calls refreshUserInfo(), which sends getUserDetail with the stored token.
 * The request's schedulers are bound to the view's lifecycle provider. The observer shows loading
 * on subscribe and hides it on completion or error, and in between branches on the response code.
 */
package com.belrobex.renren.zwyt.login.request;

import android.text.TextUtils;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ZWYTMainPresenter
        extends BasePresenter<ZWYTMainContract.View>
        implements ZWYTMainContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void start() {
        refreshUserInfo();
    }

    public void refreshUserInfo(){
        // With no stored token nothing is requested, and the view gets no callback, not even a
        // loading indicator.
        if(TextUtils.isEmpty(AccountUtils.getToken())){
            return;
        }
        RetrofitFactory.getInstance().getApiService().getUserDetail(AccountUtils.getToken())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getView().showLoading("");
                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> bean) {
                        // Code 1 is success, -1 logs the user out, and any other code shows the
                        // server's message as a toast.
                        if (bean.getCode() == 1) {
                            CYLoginBean cyLoginBean = bean.getData();
                            // Profile fields are copied only when both the data and its userInfo
                            // are present; otherwise the previously stored values stay.
                            if(cyLoginBean != null && cyLoginBean.getUserInfo()!=null){
                                String nickName = cyLoginBean.getUserInfo().getNickName();
                                AccountUtils.setNickname(nickName);
                                AccountUtils.setAvatar(cyLoginBean.getUserInfo().getAvatarUrl());
                                AccountUtils.setSex(cyLoginBean.getUserInfo().getGender());
                                AccountUtils.setUserName(cyLoginBean.getUserInfo().getUsername());
                                AccountUtils.setCode(cyLoginBean.getUserInfo().getInvite_code());
                            }
                            // This runs for every code-1 response, even when data is null, so
                            // onLoginSuccess must accept a null bean.
                            getView().onLoginSuccess(cyLoginBean);
                        }else if(bean.getCode()==-1){
                            // Code -1 clears the account through AccountUtils.logout using the
                            // presenter's activity; no toast is shown.
                            AccountUtils.logout(getActivity());
                        }else{
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading indicator and shows no message
                        // to the user.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    protected ZWYTMainPresenter() {
        super(null, null);
    }
}
