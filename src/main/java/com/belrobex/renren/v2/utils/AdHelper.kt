/*
 * Builds mediation ad slots and reports a shown ad's ECPM. uploadEcpm copies the manager's
 * showEcpm values and the response's combinedId into a body, signs it with the response secret,
 * and then posts it from a main-thread coroutine scope. Errors from that scope are logged and
 * handled there rather than thrown to the caller.
 */
package com.belrobex.renren.v2.utils

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.belrobex.renren.v2.ui.home.api.AdRepository
import com.belrobex.renren.v2.ui.home.api.resp.AdSecretResp
import com.belrobex.renren.v2.ui.home.model.EcpmBody
import kotlinx.coroutines.launch

object AdHelper {

    private val repository = AdRepository()

    /**
     * The same combinedId is attached under all three network keys.
     */
    fun buildSlot(combinedId: String): MediationAdSlot =
        MediationAdSlot.Builder()
            .setExtraObject("pangle", combinedId)
            .setExtraObject("gdt", combinedId)
            .setExtraObject("baidu", combinedId)
            .build()

    /** 上报当前 manager 的展示 ECPM */
    fun uploadEcpm(
        adType: Int,
        manager: MediationBaseManager,
        resp: AdSecretResp,
        transId: String?
    ) {
        val body = EcpmBody().apply {
            this.adType = adType
            combinedId = resp.combinedId
            ecpm = manager.showEcpm.ecpm.toDouble()
            sdkName = manager.showEcpm.sdkName
            slotId = manager.showEcpm.slotId
            // A null transId is sent as an empty string.
            this.transId = transId ?: ""
        }
        body.sign(resp.secret)
        CoroutineScopeUtils.obtainSafeCoroutineScope().launch { repository.postEcpm(body) }
    }
}
