/*
 * Loads one page of participation records, filtered by a status code, and returns them as an
 * Observable the caller must subscribe to. Like the exchange-list fetches, it applies the shared
 * transformer and hides the loading indicator on error or completion. Its map step unwraps
 * data.records on "success", logs the user out on "NotLoginException" and toasts the server
 * message for any other status.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.util.Log;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MyParticipatePresenter extends BasePresenter<MyParticpateContract.View> implements MyParticpateContract.Presenter {


    public MyParticipatePresenter(Context context, MyParticpateContract.View mView, CommonBaseActivity mActivity) {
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
     * page, pageSize and status go straight to the partake endpoint; getView() is read while the
     * chain is built, so a view must be attached at call time.
     */
    public Observable fetchParticipateList(int page, int pageSize, int status) {
        Log.d("参与==", "开始111");
        return RetrofitFactory.getInstance().getApiService().partake(page, pageSize, status)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .doOnError(new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                })
                .doOnComplete(new Action() {
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .map(new Function<SystemBaseBean<ExchangeBean>, List>() {

                    // Returns the server's records list, edited in place, on "success"; for every
                    // other status, or missing data, the result is an empty list.
                    @Override
                    public List apply(@NonNull SystemBaseBean<ExchangeBean> shopParticipatetBeanSystemBaseBean) throws Exception {
                        Log.d("参与==", "结束111");
                        List<ExchangeRecordsBean> list = new ArrayList<>();
                        try {
                            if ("success".equals(shopParticipatetBeanSystemBaseBean.getStatus())) {
                                if (shopParticipatetBeanSystemBaseBean != null && shopParticipatetBeanSystemBaseBean.getData() != null && shopParticipatetBeanSystemBaseBean.getData().getRecords() != null) {
                                    List<ExchangeRecordsBean> records = shopParticipatetBeanSystemBaseBean.getData().getRecords();
                                    list = records;
                                    // insert a feed placeholder after the first record
                                    if (list.size() > 1) {
                                        // Worked case: two records [A, B] become [A, X, B], where
                                        // X carries only xinxiliu = true; one record or none stays
                                        // as is.
                                        ExchangeRecordsBean bean = new ExchangeRecordsBean();
                                        bean.setXinxiliu(true);
                                        list.add(1, bean);
                                    }

                                }
                            } else if ("NotLoginException".equals(shopParticipatetBeanSystemBaseBean.getStatus())) {
                                // A "NotLoginException" status logs the user out through the
                                // hosting activity and still emits an empty list to the caller.
                                AccountUtils.logout(getActivity());
                            } else {
                                getView().showToast(shopParticipatetBeanSystemBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            // An exception while unwrapping becomes a fixed failure toast, so the
                            // caller still receives a list instead of an error.
                            getView().showToast("获取失败");
                        }
                        if (list == null) {
                            list = new ArrayList<>();
                            ExchangeRecordsBean bean = new ExchangeRecordsBean();
                            bean.setXinxiliu(true);
                            list.add(bean);
                        }
                        return list;
                    }
                });

    }
}
