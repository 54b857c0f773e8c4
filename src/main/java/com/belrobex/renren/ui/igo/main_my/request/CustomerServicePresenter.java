/*
 * Fetches two independent values for the customer service screen, the service URL and the version
 * info, both keyed by App.appType. Each request shows a loading indicator with an empty message on
 * subscribe and hides it on error or completion. A success status forwards the data to the view.
 * Every other status, including a login failure, is shown as a toast, because neither method has a
 * NotLoginException branch.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CustomerServicePresenter extends BasePresenter<CustomerServiceContract.View> implements CustomerServiceContract.Presenter {
    /**
     * This Gson instance is used only to serialise the version response for the debug log.
     */
    Gson gson = new Gson();

    public CustomerServicePresenter(Context context, CustomerServiceContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 获取客服地址
     */
    public void loadServiceUrl() {
        // The service URL request depends on App.appType, so it must be set before this call to
        // get the right URL.
        RetrofitFactory.getInstance()
                .getApiService()
                .customerImgUrl(App.appType)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading("");
                    }

                    @Override
                    public void onNext(SystemBaseBean<String> value) {
                        if ("success".equals(value.getStatus())) {
                            // The string data is forwarded without a null check. A success
                            // response with no data reaches the view as null.
                            getView().showServiceUrl(value.getData());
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
     * 获取版本信息
     */
    public void loadVersionInfo() {
        // The version request follows the same shape as loadServiceUrl. The two methods can run at
        // the same time, but each hides the shared loading indicator when it ends.
        RetrofitFactory.getInstance()
                .getApiService()
                .getVersion(App.appType)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading("");

                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> value) {
                        // The whole wrapped response is logged as JSON at debug level before the
                        // status is checked.
                        Log.d("http版本===", gson.toJson(value));

                        if ("success".equals(value.getStatus())) {
                            CYLoginBean bean = value.getData();
                            // The bean is passed on even when it is null. The view decides what a
                            // missing version means.
                            getView().showVersionInfo(bean);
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
}
