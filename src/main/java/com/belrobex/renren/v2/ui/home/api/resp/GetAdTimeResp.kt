/*
 * Holds three Long values from a response, each starting at zero.
 */
package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

@NotProguard
class GetAdTimeResp {
    var msgSecond: Long = 0
    var screen: Long = 0
    var info: Long = 0
}
