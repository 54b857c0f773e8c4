/*
 * Wraps one RxJava interval subscription so a caller can start, restart and stop a repeating
 * action.
 */
package com.belrobex.renren.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Ticks on the main thread every period until cancelled.
 */
public class RxTimer {
    public interface RxAction {
        /** number counts the ticks from 0. */
        void onTick(long number);
    }

    private Disposable disposable;

    /**
     * The first tick arrives one period after the call, not at once; for example, 1000 delivers 0
     * after about one second and 1 after two.
     */
    public void interval(long milliseconds, RxAction action) {
        // Stops any running timer first, so one instance never drives two intervals at once.
        cancel();
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::onTick);
    }

    /**
     * May be called more than once, or before interval; the reference is kept but already
     * disposed.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
