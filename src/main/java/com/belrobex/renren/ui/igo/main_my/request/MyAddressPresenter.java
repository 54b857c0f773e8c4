/*
 * Manages a view's list of saved addresses. start loads the list; delete removes one address by id
 * and, once the server confirms with success and true, reloads the whole list instead of editing
 * the view's copy. Each request hides the loading indicator on completion or error. The gson field
 * serves only the log of the list data.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyAddressPresenter extends BasePresenter<MyAddressContract.View> implements MyAddressContract.Presenter {
    Gson gson;

    public MyAddressPresenter(Context context, MyAddressContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
        gson = new Gson();
    }

    @Override
    public void start() {
        // Every start refetches the list from the server; nothing is cached locally.
        loadAddressList();

    }
    @Override
    public void stop() {

    }

    /**
     * The id is passed to addressDelete unchanged. A success with false or null data counts as a
     * failure and shows the server message.
     */
    public void delete(String id) {
        RetrofitFactory.getInstance().getApiService().addressDelete(id).compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> booleanSystemBaseBean) {
                        if ("success".equals(booleanSystemBaseBean.getStatus()) && Boolean.TRUE.equals(booleanSystemBaseBean.getData())) {
                            // The reload is a second request, and its own onComplete hides loading
                            // again.
                            loadAddressList();
                        } else {
                            getView().showToast(booleanSystemBaseBean.getMessage());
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

    @Override
    public void destroy() {

    }

    public void loadAddressList() {
        RetrofitFactory.getInstance().getApiService().addressList().compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<List<MyAddressListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<List<MyAddressListBean>> listSystemBaseBean) {
                        // On success the data goes to the view without a null check, so
                        // showAddressList must accept null.
                        if ("success".equals(listSystemBaseBean.getStatus())) {
                            // Logs the list as JSON at error level before the view receives it.
                            Log.e("个人地址数据",gson.toJson(listSystemBaseBean.getData()));
                            getView().showAddressList(listSystemBaseBean.getData());
                        } else {
                            getView().showToast(listSystemBaseBean.getMessage());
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
