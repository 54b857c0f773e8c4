/*
 * RxJava completion action that hides the presenter view's loading indicator.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import io.reactivex.functions.Action;

class ExchangeManagementPresenter$2 implements Action {
    ExchangeManagementPresenter presenter;

    @Override
    public void run() throws Exception {
        presenter.getView().hideLoading();
    }
}
