/*
 * RxJava Action whose run method returns at once, with no side effects.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import io.reactivex.functions.Action;

class MainRenWuPresenter$2 implements Action {

    @Override
    public void run() {

    }
}
