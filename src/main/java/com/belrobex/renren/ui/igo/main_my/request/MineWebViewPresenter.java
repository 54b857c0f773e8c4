/*
 * Fetches page settings for a view that reuses UserInformationContract's view and presenter types.
 * start immediately calls loadWebInfo, which sends the static App.token to pageSetting and passes
 * non-null CYLoginBean data to the view's onInfoLoaded. Any non-success status shows the server
 * message. Loading is hidden in both onComplete and onError, so the indicator clears however the
 * stream terminates.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.login.request.UserInformationContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MineWebViewPresenter extends BasePresenter<UserInformationContract.View> implements UserInformationContract.Presenter {


    public MineWebViewPresenter(Context context, UserInformationContract.View view, CommonBaseActivity mainActivity) {
        super(context, view, mainActivity);
    }


    @Override
    public void start() {
        // App.token is read when start runs, so a token set after this point is not used by this
        // request.
        loadWebInfo();


    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    public void loadWebInfo() {
        RetrofitFactory.getInstance().getApiService().pageSetting(App.token).compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> systemBaseBean) {
                        if ("success".equals(systemBaseBean.getStatus())) {
                            if (systemBaseBean.getData() != null) {
                                getView().onInfoLoaded(systemBaseBean.getData());
                            }
                        } else {
                            getView().showToast(systemBaseBean.getMessage());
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
