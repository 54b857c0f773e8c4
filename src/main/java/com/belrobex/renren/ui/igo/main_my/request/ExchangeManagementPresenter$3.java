/*
 * RxJava error consumer that hides the view's loading indicator and ignores the throwable, so
 * failures end without a message.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import io.reactivex.functions.Consumer;

class ExchangeManagementPresenter$3 implements Consumer<Throwable> {
    ExchangeManagementPresenter presenter;

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.getView().hideLoading();
    }
}
