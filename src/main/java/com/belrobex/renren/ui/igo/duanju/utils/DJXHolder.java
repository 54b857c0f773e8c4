/*
 * Sets up the DJX short-drama SDK and builds its drama home widget. init builds a config with
 * teenager mode turned off. It then initialises the SDK with the config file name from
 * AccountUtils, or with fallbackAppId when that name is empty, calls start, and passes the start
 * success flag to the callback. createDramaHomeWidget wraps the caller's listener in
 * DefaultDramaHomeListener and attaches a DefaultDramaUnlockListener that handles unlocking.
 */
package com.belrobex.renren.ui.igo.duanju.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;

public class DJXHolder {


    public static String appId = App.appId;
    /**
     * Empty by default, so the fallback branch is skipped unless this is assigned before init.
     */
    public static String fallbackAppId = "";


    private static void doInit(Application application, final Callback callback) {

        DJXSdkConfig config = new DJXSdkConfig.Builder()
                .debug(true)
                .newUser(true)
                .build();
        config.setPrivacyController(new IDJXPrivacyController() {
            //额外设置隐私保护配置
            @Override
            public boolean isTeenagerMode() {
                return false;  //设置当前是否为青少年模式
            }

        });


        // The config file name takes priority over fallbackAppId; if both are empty, no init call
        // is made, but start below still runs.
        if (!TextUtils.isEmpty(AccountUtils.getDjSdkConfigFileName())) {
            Log.d("CsjAdHolder", "doInitTask: " + AccountUtils.getDjSdkConfigFileName());
            DJXSdk.init(application, AccountUtils.getDjSdkConfigFileName(), config);

        } else if (!TextUtils.isEmpty(fallbackAppId)) {
            Log.d("CsjAdHolder", "doInitTask: " + fallbackAppId);
            DJXSdk.init(application, fallbackAppId, config);
        }

        // The callback is called from the SDK's start listener and gets only the success flag; the
        // message and the error are only logged.
        DJXSdk.start(new DJXSdk.StartListener() {
            //启动 SDK
            @Override
            public void onStartComplete(boolean success, String s, DJXError error) {
                Log.d("CsjAdHolder", "doInitTask: " + success + ", " + s + ", " + error);
                if (null != callback) {
                    callback.onSuccess(success);
                }
            }
        });
    }

    public static void init(Application application, Callback callback) {
        doInit(application, callback);
    }


    public interface Callback {
        void onSuccess(boolean success);
    }

    public static IDJXWidget createDramaHomeWidget(IDJXDramaHomeListener listener) {

        // The back button is hidden, and the unlock listener gets no delegate, so only its own
        // unlock handling applies.
        IDJXWidget call = DJXSdk.factory().createDramaHome(DJXWidgetDramaHomeParams.obtain(DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON, 5,
                new DefaultDramaUnlockListener(2, null)
        )).showBackBtn(false).listener(new DefaultDramaHomeListener(listener)));
        return call;
    }


}
