/*
 * Issues the network calls behind PhoneLoginContract.View through RetrofitFactory, each composed
 * with the view's lifecycle provider and reporting back to the view. loadHomeConfig subscribes a
 * HomeConfigObserver, which on a success status calls loadAdConfig("GroMore"), so each successful
 * config is followed by an ad-slot request that copies slot ids into App's static fields.
 * checkPhoneRegistered calls the SMS endpoint, and loginByWx stores the returned account and opens
 * MainAiGouActivity. Success is judged by the status string "success". NotLoginException logs the
 * user out only in the config and ad-slot handlers.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.zwyt.bean.AdListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginContract.View> implements PhoneLoginContract.Presenter {

    /**
     * Package-private so HomeConfigObserver can log each config response as JSON.
     */
    Gson gson = new Gson();

    public PhoneLoginPresenter(Context context, PhoneLoginContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    // 实现 BasePresenter 的必须实现方法
    @Override
    public void initData() { }

    @Override
    public void start() { }

    @Override
    public void stop() { }

    /**
     * 获取广告位配置
     */

    public void loadAdConfig(String adPlatform){
        // Requests the ad slot list for App.appCode and the given platform. On success every entry
        // is scanned in order, so when two entries share an adType the last one wins: [{adType 1,
        // A}, {adType 1, B}] leaves groMoreType1AdId as B. For "GroMore", types 1, 3, 4 and 5 fill
        // their App fields. For "TaKu" only type 5 does. Any other platform name, or a null or
        // unknown adType, matches nothing, and null or empty data changes nothing.
        RetrofitFactory.getInstance().getApiService()
                .adList(App.appCode, adPlatform)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<List<AdListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(SystemBaseBean bean) {
                            if("success".equals(bean.getStatus())){
                                if(bean.getData()!=null && ((List<AdListBean>) bean.getData()).size()>0){
                                    for (int i = 0; i < ((List<AdListBean>) bean.getData()).size(); i++) {
                                        if("GroMore".equals(adPlatform)){
                                            if("1".equals(((List<AdListBean>) bean.getData()).get(i).getAdType())){
                                                App.groMoreType1AdId = ((List<AdListBean>) bean.getData()).get(i).getPrimeRit();
                                            }
                                            else if("3".equals(((List<AdListBean>) bean.getData()).get(i).getAdType())){
                                                App.groMoreSplashAdId = ((List<AdListBean>) bean.getData()).get(i).getPrimeRit();
                                                // The type 3 id is also handed to AccountUtils; the
                                                // other ids are only assigned to App fields here.
                                                AccountUtils.setSaveCsjKpId(((List<AdListBean>) bean.getData()).get(i).getPrimeRit());
                                            }
                                            else if("4".equals(((List<AdListBean>) bean.getData()).get(i).getAdType())){
                                                App.groMoreType4AdId = ((List<AdListBean>) bean.getData()).get(i).getPrimeRit();
                                            }
                                            else if("5".equals(((List<AdListBean>) bean.getData()).get(i).getAdType())){
                                                App.groMoreType5AdId = ((List<AdListBean>) bean.getData()).get(i).getPrimeRit();

                                            }
                                        }else if("TaKu".equals(adPlatform)){
                                            if("5".equals(((List<AdListBean>) bean.getData()).get(i).getAdType())) {
                                                App.takuType5AdId = ((List<AdListBean>) bean.getData()).get(i).getPrimeRit();
                                            }
                                        }
                                    }
                                }
                            }
                            else if ("NotLoginException".equals(bean.getStatus())) {
                                AccountUtils.logout(getActivity());
                            } else {
                                getView().showToast(bean.getMessage());
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide loading: no toast is shown and the App ids keep their
                        // previous values.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 获取首页配置（广告与短剧 SDK 的参数），HomeConfigObserver 处理结果
     */
    public void loadHomeConfig() {
        HomeConfigObserver observer = new HomeConfigObserver();
        // Must be set before subscribe, since the observer's callbacks read the presenter and it
        // has no constructor that takes one.
        observer.presenter = this;
        RetrofitFactory.getInstance().getApiService().video()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(observer);
    }

    /**
     * 验证手机号是否注册
     */
    public void checkPhoneRegistered(String phone) {
        // Calls the sendSms endpoint with the phone. Success with data exactly Boolean.TRUE
        // reports onCodeSent(""). Success with false or null data shows nothing, and other
        // statuses toast the server message. Loading is hidden on completion or on error, since
        // the stream ends with one of them.
        RetrofitFactory.getInstance().getApiService()
                .sendSms(phone)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(SystemBaseBean bean) {
                        if (bean.getStatus().equals("success")) {
                            if (Boolean.TRUE.equals(bean.getData())) {
                                getView().onCodeSent("");
                            }
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast("验证码发送失败");
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * RegisterLoginPresenter.postLogin takes this listener and calls it only with false, on a
     * non-1 result code or a request error; it is never told about success.
     */
    public interface LoginResultListener {
        void onResult(boolean success);
    }

    /**
     * 微信登录
     */
    public void loginByWx(String openId, String unionId, String channelCode) {
        // Logs App.channelCode, not the channelCode parameter, next to the unionId.
        Log.d("微信登录http ===",unionId+",channelCode="+App.channelCode);
        // Sends openId and unionId, then two channel codes (App.channelCode before the channelCode
        // parameter), then the proxy flag, device model, current network type for this context and
        // board from AccountUtils.
        RetrofitFactory.getInstance().getApiService()
                .wxLogin(openId,unionId,App.channelCode,channelCode
                        , AccountUtils.isProxyEnabled()
                        , AccountUtils.getDeviceModel()
                        , AccountUtils.getNetworkType(getContext())
                        , AccountUtils.getDeviceBoard())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<com.belrobex.renren.zwyt.bean.CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(SystemBaseBean bean) {
                        Log.d("微信登录http",String.valueOf(bean.getStatus()));
                        // Success with null data does nothing except let onComplete hide loading.
                        if (bean.getStatus().equals("success")) {
                            if (bean.getData() != null) {
                                // The account is stored in App and AccountUtils before
                                // MainAiGouActivity starts and this view finishes.
                                App.setLoginBean((com.belrobex.renren.zwyt.bean.CYLoginBean) bean.getData());
                                AccountUtils.setToken(((com.belrobex.renren.zwyt.bean.CYLoginBean) bean.getData()).getToken());
                                AccountUtils.setHeadImgUrl(((com.belrobex.renren.zwyt.bean.CYLoginBean) bean.getData()).getHeadImgUrl());
                                AccountUtils.setUserId(((com.belrobex.renren.zwyt.bean.CYLoginBean) bean.getData()).getUserId());
                                AccountUtils.setUserName(((com.belrobex.renren.zwyt.bean.CYLoginBean) bean.getData()).getUserName());
                                getView().startActivity(getView().createIntent(), MainAiGouActivity.class);
                                getView().finish();
                            }
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                            // An error hides loading without a toast.
                            getView().hideLoading();
                    }
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
