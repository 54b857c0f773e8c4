package com.belrobex.renren.v2.base.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/**
 * One page of a paged list: its records, the page number, the page count and the total.
 */
@NotProguard
open class BasePagesResp<T> {
    var records: List<T>? = null
    var current: Int = 1
    var pages: Int = 0
    var total: Int = 0
}
