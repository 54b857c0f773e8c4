/*
 * One selectable tag with an id and a name; isSelected starts false until set.
 */
package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

import java.io.Serializable

@NotProguard
class TagItemInfo : Serializable {
    var id: String = ""
    var name: String = ""
    var isSelected: Boolean = false
}
