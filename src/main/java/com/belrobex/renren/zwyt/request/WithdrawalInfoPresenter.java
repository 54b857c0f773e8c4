/*
 * Loads the data for a withdrawal screen. start requests the user details and then the wallet
 * settings, and both requests are skipped when no token is stored. loadUserInfo also caches
 * profile fields in AccountUtils before handing them to the view. getWithdrawalList does not
 * subscribe itself: it returns an Observable of one page of withdrawal records mapped to a plain
 * list, and the caller subscribes to it.
 */
package com.belrobex.renren.zwyt.request;

import android.content.Context;
import android.text.TextUtils;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.MyWithdrawalInfoBean;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalInfoPresenter extends BasePresenter<WithdrawalInfoContract.View> implements WithdrawalInfoContract.Presenter {

    public WithdrawalInfoPresenter(Context context, WithdrawalInfoContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        // Each load shows and hides its own loading indicator. The user-detail request is issued
        // before the wallet request.
        loadUserInfo();
        loadWalletInfo();
    }

    /**
     * The page, status and current token are sent. Loading is hidden on error or completion, but
     * it is not shown here. The result of the map step is always a list and never null.
     */
    public Observable getWithdrawalList(int page, int rowPerPage, int status){
        return RetrofitFactory.getInstance().getApiService().getWithdrawLists(page, status, AccountUtils.getToken())
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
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
                .map(new Function<SystemBaseBean<MyWithdrawalInfoBean>, List>() {
                    @Override
                    public List apply(SystemBaseBean systemBaseBean) {
                        // Starts as an empty list, so a non-1 code, missing data or a thrown
                        // exception all emit an empty list instead of an error. A non-1 code
                        // toasts the server message, and an exception toasts "获取失败".
                        List<WithdrawalInfoListBean> infoBean = new ArrayList<>();
                        try {
                            if(systemBaseBean.getCode() == 1){
                                // Both the data and its list are checked before the cast and the
                                // dereference on the next line.
                                if(systemBaseBean.getData() != null && ((MyWithdrawalInfoBean) systemBaseBean.getData()).getList() !=null){
                                    MyWithdrawalInfoBean bean = (MyWithdrawalInfoBean) systemBaseBean.getData() ;
                                    infoBean = bean.getList().getData();
                                }
                            }else{
                                getView().showToast(systemBaseBean.getMessage());
                            }
                        }catch (Exception e){
                            getView().showToast("获取失败");
                        }
                        // getList().getData() can still return null, so it is replaced with an
                        // empty list for subscribers.
                        if(infoBean == null){
                            return new ArrayList();
                        }
                        return infoBean;
                    }
                });
    }

    public void loadWalletInfo(){
        // TextUtils.isEmpty is true for a null or empty token. In that case no request is made and
        // no loading indicator appears.
        if(TextUtils.isEmpty(AccountUtils.getToken())) {
            return;
        }
        RetrofitFactory.getInstance().getApiService().pageSetting(AccountUtils.getToken())
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loading indicator with empty text.
                        getView().showLoading("");
                    }

                    @Override
                    public void onNext(SystemBaseBean response) {
                        if(response.getCode() ==1){
                            // The data is cast and passed on even when it is null.
                            CYLoginBean userInfo = (CYLoginBean) response.getData();
                            getView().showWalletInfo(userInfo);
                        }else{
                            getView().showToast(response.getMessage());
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

    public void loadUserInfo(){
        if(TextUtils.isEmpty(AccountUtils.getToken())) {
            return;
        }
        RetrofitFactory.getInstance().getApiService().getUserDetail(AccountUtils.getToken())
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading("");
                    }

                    @Override
                    public void onNext(SystemBaseBean response) {
                        if (response.getCode()==1) {
                            CYLoginBean userInfo = (CYLoginBean)response.getData();
                            // Profile fields are cached only when both the data and its user info
                            // are present. The view is still called with userInfo either way.
                            if(userInfo != null && userInfo.getUserInfo() != null){
                                // Stores the nickname, avatar URL, gender, username and invite
                                // code in AccountUtils, so other screens can read them without a
                                // new request.
                                AccountUtils.setNickname(userInfo.getUserInfo().getNickName());
                                AccountUtils.setAvatar(userInfo.getUserInfo().getAvatarUrl());
                                AccountUtils.setSex(userInfo.getUserInfo().getGender());
                                AccountUtils.setUserName(userInfo.getUserInfo().getUsername());
                                AccountUtils.setCode(userInfo.getUserInfo().getInvite_code());
                            }
                            getView().showUserInfo(userInfo);
                        } else {
                            getView().showToast(response.getMessage());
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
