/*
 * Drives a participation detail screen. It loads the detail record named by the view's id, then
 * the user's address list, and lets the user exchange goods or bind an address to that record.
 * Each call subscribes itself and reports only through the view. A successful enroll or address
 * save reloads the detail, which in turn reloads the address list, so one success sets off two
 * more requests. Only saveAddress shows a loading indicator, while each call hides it on
 * completion or error.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainParticipatetBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyParticpateDetailsPresenter extends BasePresenter<ParticpateDetailsContract.View> implements ParticpateDetailsContract.Presenter {



    public MyParticpateDetailsPresenter(Context context, ParticpateDetailsContract.View mView, CommonBaseActivity mActivity) {
        super(context, mView, mActivity);
    }



    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }



    /**
     * Fetches the user's addresses and hands the data to showParticipates on "success", with no
     * null check, so the view may receive null; any other status, including a login failure, only
     * toasts the message.
     */
    public void fetchAddressList() {
        RetrofitFactory.getInstance().getApiService().addressList()
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<List<MyAddressListBean>>>() {

                    @Override
                    public void onNext(SystemBaseBean<List<MyAddressListBean>> listSystemBaseBean) {

                        if ("success".equals(listSystemBaseBean.getStatus())) {
                            List<MyAddressListBean> list = listSystemBaseBean.getData();
                            getView().showParticipates(list);
                        } else {
                            getView().showToast(listSystemBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Requests the detail for the id the view supplies; the address list is fetched only after a
     * "success" response with non-null data, so the two requests always run one after the other.
     */
    public void loadParticipateDetail() {
        RetrofitFactory.getInstance().getApiService().participateDetail(getView().getId())
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<MainParticipatetBean>>() {

                    @Override
                    public void onNext(SystemBaseBean<MainParticipatetBean> mainParticipatetBeanSystemBaseBean) {

                        // A "success" status with null data shows nothing and skips the address
                        // fetch, with no toast.
                        if ("success".equals(mainParticipatetBeanSystemBaseBean.getStatus())) {
                            if (mainParticipatetBeanSystemBaseBean.getData() != null) {
                                getView().showDetail(mainParticipatetBeanSystemBaseBean.getData());
                                fetchAddressList();
                            }

                        } else {
                            getView().showToast(mainParticipatetBeanSystemBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Enrolls count units of item id; on "success" the toast shows the server message unless data
     * is TRUE, in which case the detail is reloaded and a fixed success text replaces it.
     */
    public void exchangeGoods(String id, int count) {
        RetrofitFactory.getInstance().getApiService().enroll(id, count)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {

                    @Override
                    public void onNext(SystemBaseBean<Boolean> booleanSystemBaseBean) {
                        if ("success".equals(booleanSystemBaseBean.getStatus())) {
                            String msg = booleanSystemBaseBean.getMessage();
                            if (Boolean.TRUE.equals(booleanSystemBaseBean.getData())) {
                                loadParticipateDetail();
                                msg = "兑换成功";
                            }
                            getView().showToast(msg);
                        } else if ("NotLoginException".equals(booleanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(booleanSystemBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Binds the chosen address to the participation record, taking the record id from the view and
     * the address, area, mobile, status and user name from the bean.
     */
    public void saveAddress(MyAddressListBean bean) {

        RetrofitFactory.getInstance().getApiService().addressSelect2(bean.getAddress(), bean.getArea(), getView().getId(), bean.getMobile(),
                bean.getStatus(), bean.getUserName())
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {

                    @Override
                    public void onNext(SystemBaseBean<Boolean> myPointsDetailBeanSystemBaseBean) {
                        // The detail is reloaded only when status is "success" and data is TRUE; a
                        // "success" with false or null data falls to the else branch and toasts
                        // the server message.
                        if ("success".equals(myPointsDetailBeanSystemBaseBean.getStatus()) && Boolean.TRUE.equals(myPointsDetailBeanSystemBaseBean.getData())) {
                            loadParticipateDetail();
                        } else if ("NotLoginException".equals(myPointsDetailBeanSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(myPointsDetailBeanSystemBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The only call here that shows a loading indicator; onComplete and
                        // onError dismiss it.
                        getView().showLoading("正在请求中");
                    }
                });
    }
}
