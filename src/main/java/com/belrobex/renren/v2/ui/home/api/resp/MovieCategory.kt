/*
 * A serializable category with an id, a name and an optional list of tag groups.
 */
package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

import java.io.Serializable

@NotProguard
class MovieCategory : Serializable {
    var id: String = ""
    var name: String = ""
    var tagsList: List<TagInfo>? = null
}
