/*
 * Presenter for the contract's view that only hands the context and view to BasePresenter; its
 * start, stop and destroy callbacks do nothing.
 */
package com.belrobex.renren.ui.igo.main_zjf.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;

public class MainDuanJuPresenter extends BasePresenter<MainDuanJuContract.View> implements MainDuanJuContract.Presenter {

    public MainDuanJuPresenter(Context context, MainDuanJuContract.View v) {
        super(context, v);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }



}
