// Stand-in for the ad SDK (not served by any registry here): CSJSplashAd, a loaded splash ad.
// Plain: the splash view is a blank View; once it is attached to a window the listener gets
// onSplashAdShow, then onSplashAdClose (both posted on the main looper).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final View splashView;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private boolean shown;

    CSJSplashAd(Context context, String slotId) {
        mediationManager = new MediationBaseManager(slotId);
        splashView = new View(context);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Fires once per ad even if the view is attached again; close follows on the next main-looper
     * turn with closeType 0, not after a skip or countdown as in the real SDK, and onSplashAdClick
     * is never raised.
     */
    private void onShown() {
        if (shown) return;
        shown = true;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 0);
                    }
                });
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
