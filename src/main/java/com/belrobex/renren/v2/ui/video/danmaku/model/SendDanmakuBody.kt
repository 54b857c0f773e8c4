package com.belrobex.renren.v2.ui.video.danmaku.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** A danmaku sent for a movie at a play time (ms). */
@NotProguard
class SendDanmakuBody {
    var content: String = ""
    var vodId: String = ""
    var sendTime: Long = 0
}
