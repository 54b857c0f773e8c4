/*
 * Holds one danmaku's text and creation time, defaulting to empty and zero.
 */
package com.belrobex.renren.v2.ui.video.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

@NotProguard
class DanmakuResp {
    var createTime = 0L
    var content = ""
}
