package com.belrobex.renren.v2.ui.mine.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** A system message in the list: status 0 unread, 1 read. */
@NotProguard
class MsgData {
    var id: String = ""
    var title: String = ""
    var releaseTime: String = ""
    var status: Int = 0
}
