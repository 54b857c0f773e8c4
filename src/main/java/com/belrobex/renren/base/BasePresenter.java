/*
 * Base presenter that holds the context, its view and the host activity for subclasses. With the
 * two-argument constructor, the activity is the context itself when that is an Activity, else
 * null, so getActivity() may return null.
 */
package com.belrobex.renren.base;

import android.app.Activity;
import android.content.Context;

/**
 * A presenter holds its context, its view and the activity that hosts the view.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {
    private final Context context;
    private final V view;
    private final Activity activity;

    public BasePresenter(Context context, V view) {
        this(context, view, context instanceof Activity ? (Activity) context : null);
    }

    public BasePresenter(Context context, V view, Activity activity) {
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    public V getView() {
        return view;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }
}
