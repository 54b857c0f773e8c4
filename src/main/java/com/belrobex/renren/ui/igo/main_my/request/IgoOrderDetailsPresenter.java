/*
 * Loads and updates a single exchange order for the details screen. The order id always comes from
 * the view's getId. A successful details load with data chains into loading the address list. The
 * exchange and address submission calls each reload the details after a confirmed success, which
 * in turn reloads the address list. The view therefore refreshes fully after each change. A
 * "NotLoginException" status from either change call logs the user out, and all calls hide loading
 * on completion or error.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.IgoOrderDetailsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class IgoOrderDetailsPresenter extends BasePresenter<IgoOrderDetailsContract.View>
        implements IgoOrderDetailsContract.Presenter {
    /**
     * Used only to serialise responses for debug logging.
     */
    Gson gson = new Gson();

    public IgoOrderDetailsPresenter(Context context, IgoOrderDetailsContract.View view, CommonBaseActivity commonBaseActivity) {
        super(context, view, commonBaseActivity);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }


    /**
     * Fetches the user's addresses and passes the list to showAddressList on "success", or toasts
     * the server message otherwise.
     */
    public void loadAddressList() {
        RetrofitFactory.getInstance().getApiService()
                .addressList()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<List<MyAddressListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<List<MyAddressListBean>> bean) {

                        if ("success".equals(bean.getStatus())) {
                            getView().showAddressList(bean.getData());
                        } else {
                            getView().showToast(bean.getMessage());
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
     * Requests details for the view's current id. On success with non-null data it shows them and
     * then starts the address list request. A failure status toasts the message, and errors only
     * hide loading.
     */
    public void loadOrderDetails() {

        Log.e("http===", "getOrderDetails===" + getView().getId());

        RetrofitFactory.getInstance().getApiService().
                exchangeOrderDetails(getView().getId())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<IgoOrderDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<IgoOrderDetailsBean> bean) {

                        Log.e("http===", "getOrderDetails===" + gson.toJson(bean));

                        if ("success".equals(bean.getStatus())) {
                            if (bean.getData() != null) {
                                getView().showOrderDetails(bean.getData());
                                // Loading addresses only after the details arrive keeps both
                                // requests in a fixed order for the view.
                                loadAddressList();
                            }
                        } else {
                            getView().showToast(bean.getMessage());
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
     * Submits the enroll request for the given id and type.
     */
    public void exchange(String id, int type) {
        RetrofitFactory.getInstance().getApiService()
                .enroll(id, type)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean bean) {
                        // A success with data TRUE replaces the server message with a fixed
                        // success text and reloads the details. A success with false or null data
                        // still toasts the server message.
                        if ("success".equals(bean.getStatus())) {
                            String message = bean.getMessage();
                            if (Boolean.TRUE.equals(bean.getData())) {
                                message = "兑换成功";
                                loadOrderDetails();
                            }
                            getView().showToast(message);
                        } else if("NotLoginException".equals(bean.getStatus())){
                            AccountUtils.logout(getActivity());
                        }else {
                            getView().showToast(bean.getMessage());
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
     * Sends the chosen address fields together with the view's order id. Only a success with data
     * TRUE reloads the details; the reload also refreshes the address list.
     */
    public void submitAddress(MyAddressListBean bean) {
        Log.e("中奖ID==",getView().getId());
        RetrofitFactory.getInstance().getApiService()
                .addressSelect(bean.getAddress(),
                        bean.getArea(),
                        getView().getId(),
                        bean.getMobile(),
                        bean.getStatus(), bean.getUserName())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows loading as soon as the request is subscribed; onError or
                        // onComplete hides it.
                        getView().showLoading("正在请求中");
                    }

                    @Override
                    public void onNext(SystemBaseBean bean) {
                        if ("success".equals(bean.getStatus()) && Boolean.TRUE.equals(bean.getData())) {
                            loadOrderDetails();
                        } else if("NotLoginException".equals(bean.getStatus())){
                            AccountUtils.logout(getActivity());
                        }else {
                            getView().showToast(bean.getMessage());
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
