package com.belrobex.renren.v2.ui.home.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** Collect (1) or uncollect (0) a movie. */
@NotProguard
class CollectBody {
    var id: String = ""
    var collect: Int = 0
}
