package com.belrobex.renren.base;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

/**
 * What a presenter may ask of its screen (an activity or a fragment).
 */
public interface IBaseView {
    void startActivity(Intent intent, Class cls);

    void showToast(String msg);

    void showLoading(String msg);

    void hideLoading();

    void finish();

    Context getContext();

    Intent createIntent();

    /** The screen's lifecycle: requests composed with it are dropped once the screen is destroyed. */
    LifecycleOwner getLifecycleProvider();
}
