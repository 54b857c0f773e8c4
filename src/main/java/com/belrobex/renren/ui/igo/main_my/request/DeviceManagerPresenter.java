/*
 * Loads the list of devices logged in under the current account. A boolean flag lets only one
 * request run at a time. The flag is cleared before the request and set again in onNext, onError
 * and onComplete. Success is judged by a response code of 1. The data list and its total then go
 * to the view, and any other code is shown as a toast.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.DeviceManagerBean;
import com.belrobex.renren.ui.bean.PostUserBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DeviceManagerPresenter extends BasePresenter<DeviceManagerContract.View> implements DeviceManagerContract.Presenter {
    // 为 true 时才允许发起请求，防止重复请求
    boolean loading = true;

    public DeviceManagerPresenter(Context context, DeviceManagerContract.View view, CommonBaseActivity activity) {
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
        // Builds the request from the current login id, which is turned into a string by
        // concatenation. For example, an id of 42 is sent as "42".
        PostUserBean postUserBean = new PostUserBean();
        postUserBean.setLoginId(AccountUtils.getLoginId() + "");
        loadDevices(postUserBean);
    }

    public void loadDevices(PostUserBean postUserBean) {
        // While a request is running, further calls return silently, so rapid refreshes cause only
        // one network call.
        if (!loading) {
            return;
        }
        loading = false;
        RetrofitFactory.getInstance()
                .getApiService()
                .loginDeviceList(RetrofitFactory.toRequestBody(postUserBean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<List<DeviceManagerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<List<DeviceManagerBean>> listSystemBaseBean) {
                        loading = true;

                        if (listSystemBaseBean.getCode() == 1) {
                            // The list and the total are passed exactly as the server sent them,
                            // and the total comes from the wrapper rather than from the list size.
                            getView().showDeviceList(listSystemBaseBean.getData(), listSystemBaseBean.getTotal());
                        } else {
                            getView().showToast(listSystemBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the presenter hides loading and reopens the guard so a retry is
                        // possible. It then shows a fixed failure message in place of a server
                        // message.
                        getView().hideLoading();
                        loading = true;
                        getView().showToast("加载设备列表失败");
                    }

                    @Override
                    public void onComplete() {
                        loading = true;
                        getView().hideLoading();
                    }
                });
    }
}
