/*
 * Observer for a MineBean response that matches the inline handler in
 * MainWoDePresenter.loadUserInfo. A success with data goes to showMineInfo, either logout status
 * calls AccountUtils.logout, any other outcome is dropped, and an error only hides loading.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.util.Log;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.MineBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MainWoDePresenter$7 implements Observer<SystemBaseBean<MineBean>> {

    /**
     * Supplies gson, the view and the activity. It must be set before events arrive, because
     * onNext and onError both dereference it.
     */
    MainWoDePresenter presenter;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SystemBaseBean<MineBean> mineBeanSystemBaseBean) {
        Log.e("MineBean", presenter.gson.toJson(mineBeanSystemBaseBean));
        if (mineBeanSystemBaseBean.getStatus().equals("success")) {
            if (mineBeanSystemBaseBean.getData() != null) {
                presenter.getView().showMineInfo(mineBeanSystemBaseBean.getData());
            }
        } else if ("NotLoginException".equals(mineBeanSystemBaseBean.getStatus())) {
            AccountUtils.logout(presenter.getActivity());
        } else if ("DmRuntimeException".equals(mineBeanSystemBaseBean.getStatus())) {
            AccountUtils.logout(presenter.getActivity());
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onComplete() {

    }
}
