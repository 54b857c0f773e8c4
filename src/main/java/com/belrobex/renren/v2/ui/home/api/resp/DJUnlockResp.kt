package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** Drama unlocks: episodes one unlock opens, and free episodes. */
@NotProguard
class DJUnlockResp {
    var unlockNum: Int = 0
    var freeNum: Int = 0
}
