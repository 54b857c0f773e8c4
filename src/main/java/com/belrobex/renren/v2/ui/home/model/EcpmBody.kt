package com.belrobex.renren.v2.ui.home.model

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * One eCPM report of a shown ad. sign() sets [sign] to the HMAC-SHA256 (hex) of the other fields,
 * joined as "adType|combinedId|ecpm|sdkName|slotId|transId", keyed with the ad secret.
 */
class EcpmBody {
    var adType: Int = 0
    var combinedId: String = ""
    var ecpm: Double = 0.0
    var sdkName: String = ""
    var slotId: String = ""
    var transId: String = ""
    var sign: String = ""

    fun sign(secret: String) {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.toByteArray(), "HmacSHA256"))
        val text = listOf(adType, combinedId, ecpm, sdkName, slotId, transId).joinToString("|")
        sign = mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
