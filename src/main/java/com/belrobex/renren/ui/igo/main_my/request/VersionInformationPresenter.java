package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import java.util.function.Consumer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the published version record of this package for the version and share pages.
 */
public class VersionInformationPresenter extends BasePresenter<VersionInformationContract.View> implements VersionInformationContract.Presenter {

    public VersionInformationPresenter(Context context, VersionInformationContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    public void loadVersionInfo() {
        load(getView()::showVersionInfo);
    }

    public void getShareInfo() {
        load(getView()::onShareDataLoaded);
    }

    private void load(Consumer<CYLoginBean> show) {
        RetrofitFactory.getInstance().getApiService().getVersion(getContext().getPackageName())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> bean) {
                        if ("success".equals(bean.getStatus())) {
                            show.accept(bean.getData());
                        } else if ("NotLoginException".equals(bean.getStatus()) || "DmRuntimeException".equals(bean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
