package com.belrobex.renren.ui.request;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Pushes MainShopBean data to showShopBean. The presenter field must be set before subscribing,
 * since every callback uses it. "NotLoginException" logs out through the presenter's activity.
 */
class MiaoShaDetailsBeanObserver implements Observer<SystemBaseBean<MainShopBean>> {

    MiaoShaDetailsPresenter presenter;

    @Override
    public void onSubscribe(Disposable d) {


    }

    @Override
    public void onNext(SystemBaseBean<MainShopBean> mainHomeBean) {
        if ("success".equals(mainHomeBean.getStatus())) {
            if (mainHomeBean.getData() != null) {
                presenter.getView().showShopBean(mainHomeBean.getData());
            }
        } else if ("NotLoginException".equals(mainHomeBean.getStatus())) {
            AccountUtils.logout(presenter.getActivity());
        } else {
            presenter.getView().showToast(mainHomeBean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.getView().hideLoading();
    }
}
