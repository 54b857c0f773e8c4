/*
 * Asks the user to watch a sponsor ad. onCreate fills the message with adNum and wires the confirm
 * button, which dismisses the popup and then loads a reward video for the App.groMoreType5AdId
 * slot. Once loaded, the ad is shown over the popup's activity. When it appears on screen, the ad
 * secret is fetched and the eCPM is uploaded with ad type 5. A valid reward shows a thank-you
 * toast, and a load error shows the SDK's message as a toast.
 */
package com.belrobex.renren.v2.ui.mine.pop

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.belrobex.renren.R
import com.belrobex.renren.databinding.PopRewardAdBinding
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.ui.home.api.AdRepository
import com.belrobex.renren.v2.utils.AdHelper
import com.belrobex.renren.v2.utils.CoroutineScopeUtils
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.desi.loan.kilat.pro.money.utils.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.launch

/**
 * Sponsor: says how many ads were watched (adNum) and plays a reward ad on confirm; the ad's eCPM
 * is reported once it shows.
 */
class RewardAdPop(context: Context, private val adNum: Int) : CenterPopupView(context) {

    private val vb by PopViewBindingProperty(PopRewardAdBinding::inflate)

    override fun getImplLayoutId(): Int = R.layout.pop_reward_ad

    override fun onCreate() {
        super.onCreate()
        vb?.tvMsg?.text = context.getString(R.string.v2_sponsor_msg, adNum)
        vb?.tvConfirm?.setOnClickListener {
            dismiss()
            playAd()
        }
    }

    private fun playAd() {
        // Loading and showing the ad need an Activity. If the popup's context is not one, nothing
        // happens and the confirm press has no visible effect.
        val activity = context as? Activity ?: return
        val slot = AdSlot.Builder().setCodeId(App.groMoreType5AdId).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                ToastUtils.show(message)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        CoroutineScopeUtils.obtainSafeCoroutineScope().launch {
                            // Runs in its own coroutine, apart from the ad callbacks. If the
                            // secret request returns null data, no eCPM report is sent.
                            AdRepository().getAdSecret().data?.let { AdHelper.uploadEcpm(5, ad.mediationManager, it, null) }
                        }
                    }

                    override fun onAdVideoBarClick() {}
                    override fun onAdClose() {}
                    override fun onVideoComplete() {}
                    override fun onVideoError() {}
                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String?) {}
                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                        // Only a valid reward thanks the user; the other ad callbacks are left
                        // empty.
                        if (isRewardValid) ToastUtils.show(R.string.v2_sponsor_thanks)
                    }

                    override fun onSkippedVideo() {}
                })
                ad.showRewardVideoAd(activity)
            }

            override fun onRewardVideoCached() {}
            override fun onRewardVideoCached(ad: TTRewardVideoAd) {}
        })
    }
}
