/*
 * Requests the ad list for App.appChannel and a position, and copies the returned primeRit values
 * into static fields of App. The "GroMore" and "TaKu" positions are skipped once a success
 * response has set their flag; other positions are fetched on every call. For "GroMore", each
 * item's type code selects the App field it fills, type "3" is also persisted under
 * "splash_ad_id", and onGroMoreLoaded follows. For "TaKu", type "5" items are stored and passed to
 * showTaKuAd.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.desi.loan.kilat.pro.money.utils.XLogUtils;
import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.zwyt.bean.AdListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MainIGOPresenter extends BasePresenter<MainIGOContract.View> implements MainIGOContract.Presenter {
    /**
     * Set only by a "success" response for "GroMore", even if its list is empty or null. Until
     * then every call sends a request, so two calls made before the first response both go out.
     */
    private boolean isGetGroMore = false;
    /**
     * Same rule as isGetGroMore, for the "TaKu" position.
     */
    private boolean isGetTaKu = false;
    private Gson gson = new Gson();

    public MainIGOPresenter(Context context, MainIGOContract.View iBaseView, CommonBaseActivity activity) {
        super(context, iBaseView, activity);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    /**
     * 请求广告列表
     */
    public void loadAdvertList(String adPosition) {
        XLogUtils.INSTANCE.log("getAdvertAdList:" + adPosition + " isGetGroMore:" + isGetGroMore);
        // Any other position skips both checks and is always requested.
        if ("GroMore".equals(adPosition)) {
            if (isGetGroMore) {
                return;
            }
        } else if ("TaKu".equals(adPosition)) {
            if (isGetTaKu) {
                return;
            }
        }
        RetrofitFactory.getInstance().getApiService().adList(App.appChannel, adPosition)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<List<AdListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean<List<AdListBean>> listSystemBaseBean) {
                        if ("success".equals(listSystemBaseBean.getStatus())) {
                            if ("GroMore".equals(adPosition)) {
                                // The flag is set before the data is inspected.
                                isGetGroMore = true;
                            } else if ("TaKu".equals(adPosition)) {
                                isGetTaKu = true;
                            }
                            if (listSystemBaseBean.getData() != null) {
                                if (listSystemBaseBean.getData().size() > 0) {
                                    // Items are applied in order and later ones overwrite earlier
                                    // ones: two type "1" items leave App.adType1Id holding the
                                    // second item's primeRit.
                                    for (int i = 0; i < listSystemBaseBean.getData().size(); i++) {
                                        AdListBean bean = listSystemBaseBean.getData().get(i);
                                        if ("GroMore".equals(adPosition)) {
                                            // Type codes not listed below are ignored.
                                            if ("1".equals(bean.getAdType())) {
                                                App.adType1Id = bean.getPrimeRit();
                                            } else if ("3".equals(bean.getAdType())) {
                                                App.splashAdId = bean.getPrimeRit();
                                                // Of these ids, only the type "3" one is written to
                                                // storage; the rest live in App's static fields.
                                                WhaleStorage.INSTANCE.getCommonStorage().putString2("splash_ad_id", App.splashAdId);
                                            } else if ("4".equals(bean.getAdType())) {
                                                App.adType4Id = bean.getPrimeRit();
                                            } else if ("5".equals(bean.getAdType())) {
                                                App.adType5Id = bean.getPrimeRit();
                                            } else if ("11".equals(bean.getAdType())) {
                                                App.adType11Id = bean.getPrimeRit();
                                            } else if ("12".equals(bean.getAdType())) {
                                                App.adType12Id = bean.getPrimeRit();
                                            }
                                        } else if ("TaKu".equals(adPosition)) {
                                            // showTaKuAd runs once per matching item, so three
                                            // type "5" items give three calls, with App.taKuAdId
                                            // ending on the last.
                                            if ("5".equals(bean.getAdType())) {
                                                App.taKuAdId = bean.getPrimeRit();
                                                getView().showTaKuAd(bean.getPrimeRit());
                                            }
                                        }
                                    }
                                    // Runs only after a non-empty list has been processed; an
                                    // empty or null list sets the flag but never calls
                                    // onGroMoreLoaded.
                                    if ("GroMore".equals(adPosition)) {
                                        getView().onGroMoreLoaded();
                                    }
                                }
                            }
                        } else if ("NotLoginException".equals(listSystemBaseBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(listSystemBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flags stay false after an error, so the next call retries.
                        getView().hideLoading();
                    }

                    // Normal completion does not hide loading; only onError does.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
