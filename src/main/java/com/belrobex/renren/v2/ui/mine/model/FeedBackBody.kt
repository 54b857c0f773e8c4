/*
 * Holds only the feedback text, which is empty until it is set.
 */
package com.belrobex.renren.v2.ui.mine.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** A feedback text. */
@NotProguard
class FeedBackBody {
    var content: String = ""
}
