/*
 * Fetches the version record for App.appType and hands it to one of two view callbacks, chosen by
 * the public method that started the request. loadVersionInfo and getShareInfo both call request,
 * differing only in the share flag, so both hit the same endpoint and get the same record. The
 * reply's status string decides whether the data goes to the view, the session is ended or the
 * server message is shown. The error and completion paths both hide the loading indicator, so one
 * shown by the caller is cleared either way.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the app's version record (getVersion for App.appType), which also carries the share
 * poster, its QR code and the user's invite code.
 */
public class VersionInformationPresenter extends BasePresenter<VersionInformationContract.View> implements VersionInformationContract.Presenter {

    /**
     * The activity goes to the base presenter; request reads it back through getActivity() when
     * the server reports an expired session.
     */
    public VersionInformationPresenter(Context context, VersionInformationContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /** The version info for the version screen. */
    public void loadVersionInfo() {
        request(false);
    }

    /** The share poster, QR code and invite code for the share screen. */
    public void getShareInfo() {
        request(true);
    }

    /**
     * share only picks the callback: true calls onShareDataLoaded, false calls showVersionInfo.
     */
    private void request(final boolean share) {
        // The schedulers are bound to the view's lifecycle provider, so getView() must return the
        // live view at the moment request runs.
        RetrofitFactory.getInstance().getApiService().getVersion(App.appType)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> value) {
                        // The comparison starts from the constant, so a null status does not
                        // throw; it falls through to the toast branch.
                        if ("success".equals(value.getStatus())) {
                            if (share) {
                                getView().onShareDataLoaded(value.getData());
                            } else {
                                getView().showVersionInfo(value.getData());
                            }
                        } else if ("NotLoginException".equals(value.getStatus())) {
                            // An expired session logs the user out, and neither view callback
                            // runs.
                            AccountUtils.logout(getActivity());
                        } else {
                            // Every other status, null included, shows the server's message and
                            // passes no data to the view.
                            getView().showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading indicator; no message is shown
                        // and no callback runs, so the view keeps what it already shows.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
