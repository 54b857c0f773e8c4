/*
 * Forwards MainShopKillListBean data to the view's showKillDetails. It logs out on
 * "NotLoginException" through the presenter's activity and toasts the message for any other
 * status.
 */
package com.belrobex.renren.ui.request;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MiaoShaDetailsKillObserver implements Observer<SystemBaseBean<MainShopKillListBean>> {

    /**
     * Must be assigned before subscribing, since each callback calls presenter.getView().
     */
    MiaoShaDetailsPresenter presenter;

    @Override
    public void onSubscribe(Disposable d) {


    }

    @Override
    public void onNext(SystemBaseBean<MainShopKillListBean> mainHomeBean) {
        if ("success".equals(mainHomeBean.getStatus())) {
            // A "success" with null data does nothing and shows no toast.
            if (mainHomeBean.getData() != null) {
                presenter.getView().showKillDetails(mainHomeBean.getData());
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

    /**
     * Loading is hidden on both termination paths.
     */
    @Override
    public void onComplete() {
        presenter.getView().hideLoading();
    }
}
