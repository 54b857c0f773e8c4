/*
 * Saves a shipping address through a single addressSave endpoint for both the add and edit flows.
 * Each call sends the fields of a MyAddressListBean in order: address, area, id, mobile, status
 * and user name. The view shows a loading indicator on subscribe, and that indicator is hidden on
 * error or completion. The screen finishes only when a success response carries Boolean TRUE. A
 * NotLoginException status logs the user out, and any other status shows the server message.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddressAddPresenter extends BasePresenter<MyAddressAddContract.View> implements MyAddressAddContract.Presenter {
    public AddressAddPresenter(Context context, MyAddressAddContract.View view, CommonBaseActivity activity) {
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
     * Sends the bean's own id, so the save applies to the address that id refers to.
     */
    public void updateAddress(MyAddressListBean myAddressListBean) {
        RetrofitFactory.getInstance()
                .getApiService()
                .addressSave(
                        myAddressListBean.getAddress(),
                        myAddressListBean.getArea(),
                        myAddressListBean.getId(),
                        myAddressListBean.getMobile(),
                        myAddressListBean.getStatus(),
                        myAddressListBean.getUserName())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown on subscribe and paired with the hideLoading calls in
                        // onError and onComplete. The indicator therefore lasts exactly as long as
                        // the request.
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> value) {
                        if ("success".equals(value.getStatus())) {
                            // Success with FALSE or null data leaves the screen open without a
                            // message.
                            if (Boolean.TRUE.equals(value.getData())) {
                                getView().finish();
                            }
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors only hide the loading indicator. No toast is
                        // shown.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * The only difference from updateAddress is the id argument, which here is an empty string
     * instead of the bean's id.
     */
    public void addAddress(MyAddressListBean myAddressListBean) {
        RetrofitFactory.getInstance()
                .getApiService()
                .addressSave(
                        myAddressListBean.getAddress(),
                        myAddressListBean.getArea(),
                        "",
                        myAddressListBean.getMobile(),
                        myAddressListBean.getStatus(),
                        myAddressListBean.getUserName())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean<Boolean> value) {
                        // The result handling repeats updateAddress exactly, so changes to one
                        // branch usually need to be made in both.
                        if ("success".equals(value.getStatus())) {
                            if (Boolean.TRUE.equals(value.getData())) {
                                getView().finish();
                            }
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
}
