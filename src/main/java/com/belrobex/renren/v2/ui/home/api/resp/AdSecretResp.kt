package com.belrobex.renren.v2.ui.home.api.resp

/**
 * The ad platform's combined slot id and the secret eCPM reports are signed with.
 */
data class AdSecretResp(val combinedId: String = "", val secret: String = "")
