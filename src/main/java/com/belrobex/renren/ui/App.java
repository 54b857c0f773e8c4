package com.belrobex.renren.ui;

import android.app.Application;

import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.csjad.TTAdManagerHolder;

/**
 * The application: holds the app-wide settings and the ad slot ids the server hands out, and
 * starts the crash log and the ad SDK.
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
    public static String groMoreType1AdId = "";
    public static String groMoreSplashAdId = "";
    public static String groMoreType4AdId = "";
    public static String groMoreType5AdId = "";
    public static String takuType5AdId = "";
    public static String takuAppId = "";
    /** The app's code, channel and channel code as the login endpoints want them. */
    public static String appCode = "com.belrobex.renren";
    public static String channel = "official";
    public static String channelCode = "official";
    /** The line under the login screen's title. */
    public static String loginHint = "微信一键登录，看短剧赚积分";
    /** The token the web pages' settings are asked with. */
    public static String token = "";
    /** The drama SDK's app id. */
    public static String appId = "";
    /** The feed-ad slot of the unlock dialog and the ad rows. */
    public static String feedAdId = "";
    /** The package name the app's config endpoints are asked with (service image, version, withdrawal amounts). */
    public static String appType = "com.belrobex.renren";
    public static String exchangeType = "com.belrobex.renren";
    /** The application id, the prefix of the file provider's authority. */
    public static String applicationId = "com.belrobex.renren";
    /** The state sent with a WeChat auth request. */
    public static String wxAuthState = "com.belrobex.renren";
    /** The agreement pages the zwyt screens open (page keys, as AccountUtils.openWebView takes). */
    public static String serviceAgreementUrl = "userAgreement";
    public static String privacyPolicyUrl = "privacyAgreement";
    /** The reward-ad slot the seckill list falls back to. */
    public static String rewardAdId = "";
    /** The main screen's tab that navigate opens (0: the first tab). */
    public static int navigationTarget = 0;
    /** The account of the last login. */
    public static CYLoginBean loginBean;
    /** v2: the package name the ad-time config is asked for, and the half-screen insert ad slot. */
    public static String applicationIdString = "com.belrobex.renren";
    public static String csjInsertHalfH = "";
    /** v2: the screen width in px (set at start). */
    public static int screenWidth = 0;

    public static App getInstance() {
        return instance;
    }

    /** Switches the main screen to the tab page. */
    public static void navigate(int page) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEventBus("homeSetPage", page));
    }

    /** Keeps the login answer and the drama SDK settings it carries. */
    public static void setLoginBean(CYLoginBean bean) {
        loginBean = bean;
        PreferencesUtil.putValue(AccountUtils.djSdkConfigFileNameKey, bean.getDjSdkConfigFileName());
        AccountUtils.setFreeVisitNumber(bean.getFreeNum());
        AccountUtils.setVisitAdUnlockNumber(bean.getUnlockNum());
    }

    /** The installed version's name, or null when the package is not found. */
    public static String getVersionName(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The device id sent with the login requests (the Android id; Context has its own getDeviceId). */
    public static String getAndroidId() {
        return AccountUtils.getImei();
    }

    public static String getDeviceName() {
        return android.os.Build.MODEL;
    }

    public static String getChannel() {
        return channel;
    }

    static {
        // Every refresh layout gets a header and a footer, without which it never refreshes or loads more.
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new com.scwang.smart.refresh.header.ClassicsHeader(context));
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        com.demon.crash.CrashHandler.init(this);
        com.liulishuo.filedownloader.FileDownloader.setup(this);
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
        registerActivityLifecycleCallbacks(new com.belrobex.renren.zwyt.csjad.RewardAdRequests());
    }
}
