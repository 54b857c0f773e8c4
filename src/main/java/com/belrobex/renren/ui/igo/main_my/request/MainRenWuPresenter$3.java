/*
 * RxJava Consumer of Throwable whose accept ignores the error it receives.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import io.reactivex.functions.Consumer;

class MainRenWuPresenter$3 implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {

    }
}
