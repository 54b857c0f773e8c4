/*
 * The home page answer: the banner movies and the category rows, each row with its own list of
 * movies. Movie is Serializable so it can be passed along whole. Every field starts out empty, 0
 * or null.
 */
package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard
import java.io.Serializable

/**
 * The home page: the banner movies and the category rows.
 */
@NotProguard
class VodHomeResp {
    var recommendList: List<Movie>? = null
    var dataList: List<CategoryData>? = null

    @NotProguard
    class Movie : Serializable {
        var id: String = ""
        var vodPic: String = ""
        var vodName: String = ""
        var label: String = ""
        var collect: Int = 0
    }

    @NotProguard
    class CategoryData {
        var titleName: String = ""
        var moreName: String = ""
        var categoryId: String = ""
        var movieList: List<Movie>? = null
    }
}
