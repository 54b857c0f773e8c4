/*
 * Forwards the records of a MainShopBean response to the list view, and toasts the server message
 * for any status other than "success".
 */
package com.belrobex.renren.ui.request;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class IntegralListObserver implements Observer<SystemBaseBean<MainShopBean>> {

    /**
     * Assign before subscribing, because every callback dereferences presenter.
     */
    IntegralListPresenter presenter;

    @Override
    public void onSubscribe(Disposable d) {


    }

    @Override
    public void onNext(SystemBaseBean<MainShopBean> mainHomeBean) {
        if ("success".equals(mainHomeBean.getStatus())) {
            if (mainHomeBean.getData() != null) {
                if (mainHomeBean.getData() != null) {
                    if (mainHomeBean.getData().getRecords() != null) {
                        // Null data or null records leave the view untouched; an empty list still
                        // reaches showRecords.
                        presenter.getView().showRecords(mainHomeBean.getData().getRecords());
                    }
                }
            }
        } else {
            // There is no "NotLoginException" branch here, so that status is only toasted.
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
