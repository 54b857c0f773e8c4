package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** The newest version (its version code) and where its APK is. */
@NotProguard
class CheckUpdateResp {
    var version: Long = 0
    var apkUrl: String = ""
}
