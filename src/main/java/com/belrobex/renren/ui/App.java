package com.belrobex.renren.ui;

import android.app.Application;
import android.content.Context;

import com.belrobex.renren.zwyt.csjad.TTAdManagerHolder;

/**
 * The application: holds the app-wide settings and the ad slot ids the server hands out, and
 * starts the ad SDK.
 */
public class App extends Application {
    private static App instance;

    /** Sent to the server as the app's package/channel name. */
    public static String appChannel = "com.belrobex.renren";
    /** Ad slot ids by ad type, filled from the server's ad list (MainIGOPresenter). */
    public static String adType1Id = "";
    public static String splashAdId = "";
    public static String adType4Id = "";
    public static String adType5Id = "";
    public static String adType11Id = "";
    public static String adType12Id = "";
    public static String taKuAdId = "";

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
    }
}
