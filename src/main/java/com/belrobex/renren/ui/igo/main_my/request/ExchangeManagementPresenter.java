/*
 * Drives the exchange management screen through three independent Retrofit calls: binding a WeChat
 * code, loading the exchange summary and submitting a withdrawal. Each call goes through
 * RetrofitFactory's shared transformer keyed to the view's lifecycle provider, then a callback
 * observer. A "success" status shows the result on the view, and any other status toasts the
 * server message. Completion and error both hide the loading indicator, so a loading indicator
 * shown by the view before a call is cleared either way. The lifecycle hooks are empty, so the
 * presenter holds no per-screen state beyond the view and the Gson instance.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeListActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ExchangeManagementPresenter extends BasePresenter<ExchangeManagementContract.View>
        implements ExchangeManagementContract.Presenter {

    /**
     * Used only to serialise responses for debug logging.
     */
    Gson gson = new Gson();

    public ExchangeManagementPresenter(Context context, ExchangeManagementContract.View view) {
        super(context, view);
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
     * Sends the WeChat authorisation code to the bindUser endpoint and reports the outcome to the
     * view.
     */
    public void bindWechat(String wechatCode){
       RetrofitFactory.getInstance().getApiService()
               .bindUser(wechatCode)
               .throttleFirst(3000, TimeUnit.MILLISECONDS)
               .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
               .subscribe(new Observer<SystemBaseBean<String>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(SystemBaseBean o) {
                       // A successful response carrying a non-empty data string shows that string
                       // via showBindResult. For example, status "success" with data "" falls
                       // through to a toast of the server message.
                       if (o.getStatus().equals("success")){
                           Log.e("绑定微信",gson.toJson(o));
                           if (!TextUtils.isEmpty((String) o.getData())){
                               getView().showBindResult((String) o.getData());
                           }else {
                               getView().showToast(o.getMessage());
                           }
                       }else {
                           getView().showToast(o.getMessage());
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       // A transport or parse failure hides loading first, so the view never stays
                       // stuck on the spinner, then shows a fixed retry message.
                       getView().hideLoading();
                       getView().showToast("绑定微信失败，请稍后重试");
                   }

                   @Override
                   public void onComplete() {
                       getView().hideLoading();
                   }
               });
    }



    /**
     * Reloads the exchange summary; it has no state of its own to reset.
     */
    public void refresh() {
        loadExchange();
    }

    /**
     * Fetches the exchange summary and passes it to showExchange. A success with null data shows
     * nothing, and a non-success status toasts the server message.
     */
    public void loadExchange() {
        RetrofitFactory.getInstance().getApiService()
                .exchange()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<ExchangeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<ExchangeBean> bean) {

                        Log.e("数据显示http == getExchange",gson.toJson(bean));
                        if ("success".equals(bean.getStatus())) {
                            if (bean.getData() != null){
                                getView().showExchange(bean.getData());
                            }
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide loading; no message is shown to the user.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Submits a withdrawal of the given amount string; the second argument passed to transfer is
     * fixed at 1.
     */
    public void submitWithdraw(String amount) {
        RetrofitFactory.getInstance().getApiService().
                transfer(amount,1)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean bean) {

                        // Only success with data exactly Boolean.TRUE confirms the withdrawal. It
                        // toasts acceptance, opens ExchangeListActivity and then finishes the
                        // current screen. A success whose data is false or null shows nothing.
                        if ("success".equals(bean.getStatus())){
                            if (Boolean.TRUE.equals(bean.getData())){
                                getView().showToast("提现已受理");
                                getActivity().startActivity(new Intent(getContext(),ExchangeListActivity.class));
                                getView().finish();
                            }
                        }else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // On a network error the outcome is unknown to the client, so the message
                        // points the user to the withdrawal records instead of stating failure.
                        getView().showToast("提现请求失败，请稍后在提现记录中确认结果");
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
