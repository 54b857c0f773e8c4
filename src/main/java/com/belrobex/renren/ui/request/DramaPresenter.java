package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The drama screen's presenter: asks the server for the unlock settings (free episodes, episodes
 * per ad) and keeps them where the app reads them.
 */
public class DramaPresenter extends BasePresenter<DramaContract.View> implements DramaContract.Presenter {

    public DramaPresenter(Context context, DramaContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    public void requestUnlockInfo(String num) {
        RetrofitFactory.getInstance().getApiService().video()
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> bean) {
                        if (bean.isSucceed() && bean.getData() != null) {
                            AccountUtils.setFreeVisitNumber(bean.getData().getFreeNum());
                            AccountUtils.setVisitAdUnlockNumber(bean.getData().getUnlockNum());
                        } else {
                            getView().showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
