/*
 * Shows a splash screen that gates entry to MainAiGouActivity behind a storage permission, an ad
 * SDK readiness wait and an optional splash ad. Control runs in a chain: checkPermission, then
 * waitForSdkInit, then SplashVM.loadAdSecret. The adSecret observer then either calls loadSplashAd
 * or goes straight to the main screen. Every path ends in goToMain, which is reached by ad close,
 * load or render failure, a missing secret or ad id, or the shared timeout runnable. Both goToMain
 * and onDestroy cancel that runnable.
 */
package com.belrobex.renren.zwyt.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.belrobex.renren.R
import com.belrobex.renren.ui.MainAiGouActivity
import com.belrobex.renren.v2.manager.UserManager
import com.belrobex.renren.v2.ui.home.api.resp.AdSecretResp
import com.belrobex.renren.v2.ui.home.vm.SplashVM
import com.belrobex.renren.v2.utils.AdHelper
import com.belrobex.renren.v2.utils.PopUtils
import com.belrobex.renren.v2.utils.storage.WhaleStorage
import com.belrobex.renren.zwyt.UIUtils
import com.belrobex.renren.zwyt.csjad.TTAdManagerHolder
import java.util.concurrent.Executors

class SplashActivity : AppCompatActivity() {
    private var container: FrameLayout? = null
    private var splashAd: CSJSplashAd? = null
    private var splashAdListener: CSJSplashAd.SplashAdListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the pending timeout by
     * identity wherever it was posted.
     */
    private val timeoutRunnable = Runnable { goToMain() }//防加载超时
    private var splashVM: SplashVM? = null
    /**
     * Set just before opening the system settings screen and read in onResume, so a permission
     * recheck happens only after returning from settings.
     */
    private var returnFromSettings = false

    private fun checkPermission() {
        XXPermissions.with(this).permission(*Permission.Group.STORAGE).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // Only a full grant moves on to the SDK wait; a partial grant triggers nothing
                // further here.
                if (allGranted) {
                    waitForSdkInit()
                }
            }

            override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                // Only a permanent denial offers the settings screen; an ordinary denial asks
                // again.
                if (doNotAskAgain) {
                    PopUtils.showMessage(
                        this@SplashActivity,
                        "需要存储权限才能继续，前往设置开启？",
                        object : PopUtils.ActionListener {
                            override fun onConfirm() {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", packageName, null)
                                // The flag must be set before startActivity because onResume runs
                                // when the user comes back from settings.
                                returnFromSettings = true
                                startActivity(intent)
                            }
                        })
                } else {
                    checkPermission()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (returnFromSettings) {
            // Reset before rechecking so later resumes (for example, after the ad) do not request
            // the permission again.
            returnFromSettings = false
            checkPermission()
        }
    }

    //创建开屏广告监听器
    private fun createSplashAdListener() {
        splashAdListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                //广告展示回调
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                //广告点击事件
            }

            // Closing the ad by any close type leaves for the main screen.
            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                goToMain()
            }
        }
    }

    //加载开屏广告
    private fun loadSplashAd(codeId: String, resp: AdSecretResp) {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId) //广告代码位
            .setImageAcceptedSize(UIUtils.getScreenWidth(this), UIUtils.getScreenHeight(this))
            .setUserID(UserManager.getUserId()) //用户id
            .setMediationAdSlot(AdHelper.buildSlot(resp.combinedId)).build()
        val adNativeLoader = TTAdManagerHolder.get().createAdNative(this)
        createSplashAdListener()
        // The 3500 load timeout given to the SDK is shorter than the 5000 ms fallback posted in
        // onCreate, so the SDK can report a failure before the fallback fires.
        adNativeLoader.loadSplashAd(
            adSlot, object : TTAdNative.CSJSplashAdListener {
                override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                    // Removing before reposting keeps a single pending timeout and restarts it
                    // from render time; for example, a render at 1200 ms after load start moves
                    // the forced exit from 5000 ms to 6200 ms unless the ad closes sooner.
                    handler.removeCallbacks(timeoutRunnable)
                    handler.postDelayed(timeoutRunnable, 5000)
                    // Kept so onDestroy can destroy its mediation manager; it stays null if
                    // rendering never succeeds.
                    splashAd = csjSplashAd
                    csjSplashAd.setSplashAdListener(splashAdListener)
                    //获取SplashView
                    val splashView = csjSplashAd.splashView
                    //把SplashView 添加到ViewGroup中
                    UIUtils.removeFromParent(splashView)
                    // Clears the container so only this splash view is shown in it.
                    container?.removeAllViews()
                    container?.addView(splashView)
                    val msm = csjSplashAd.mediationManager
                    // Reporting happens only on render success and receives the render's mediation
                    // manager together with the secret response that chose the slot.
                    AdHelper.uploadEcpm(3, msm, resp, "")
                }

                override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                    goToMain()
                    XLogUtils.error("SplashActivity onSplashRenderFail:" + csjAdError.msg)
                }

                override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                }

                override fun onSplashLoadFail(csjAdError: CSJAdError) {
                    goToMain()
                    XLogUtils.error("SplashActivity onSplashLoadFail:" + csjAdError.msg)
                }
            }, 3500
        ) //设置超时时间
    }

    private fun waitForSdkInit() {
        // Polling runs on a fresh background thread so the 100 ms sleeps never block the main
        // thread; an interrupt is swallowed and the loop keeps waiting.
        Executors.newSingleThreadExecutor().execute {
            // 轮询等待SDK初始化完成
            while (!TTAdSdk.isSdkReady()) {
                try {
                    Thread.sleep(100)
                    XLogUtils.debug("csj未初始化成功，等待100")
                } catch (e: InterruptedException) {
                }
            }

            // Posts back to the main looper so the view model call, and the observer it feeds, run
            // on the main thread.
            handler.post {
                splashVM?.loadAdSecret()
            }
        }
    }

    /**
     * Reached from several callbacks; it cancels the timeout first so the runnable cannot launch
     * the main screen a second time after this call.
     */
    private fun goToMain() {
        handler.removeCallbacks(timeoutRunnable)
        // 启动主界面
        startActivity(Intent(this, MainAiGouActivity::class.java))
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        container = findViewById(R.id.fl_content)
        splashVM = ViewModelProvider(this)[SplashVM::class.java]
        // Any adSecret value, null or not, and an empty stored splash_ad_id all end in goToMain;
        // only a non-null secret with a non-empty id loads an ad.
        splashVM?.adSecret?.observe(this) {
            if (it != null) {
                val adId =
                    WhaleStorage.getCommonStorage().getString("splash_ad_id", "")
                XLogUtils.debug("SplashActivity adId:$adId")
                if (adId.isNotEmpty()) {
                    loadSplashAd(adId, it)
                    // A 5000 ms fallback starts as soon as loading begins, so the activity
                    // leaves even if no load or render callback ever arrives; goToMain removes it.
                    handler.postDelayed(timeoutRunnable, 5000)
                } else {
                    goToMain()
                }
            } else {
                goToMain()
            }
        }
        // Starts the whole chain; nothing loads until the permission step succeeds.
        checkPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timeout so it cannot start the main screen after this activity is gone.
        handler.removeCallbacks(timeoutRunnable)
        splashAd?.mediationManager?.destroy()
    }
}
