/*
 * Pairs a query field name with an optional list of selectable tag items.
 */
package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

import java.io.Serializable

@NotProguard
class TagInfo : Serializable {
    var queryField: String = ""
    var childList: List<TagItemInfo>? = null
}
