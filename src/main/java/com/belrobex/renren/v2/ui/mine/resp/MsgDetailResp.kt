/*
 * Three text fields, each empty rather than null until filled.
 */
package com.belrobex.renren.v2.ui.mine.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** A system message. */
@NotProguard
class MsgDetailResp {
    var title: String = ""
    var releaseTime: String = ""
    var content: String = ""
}
