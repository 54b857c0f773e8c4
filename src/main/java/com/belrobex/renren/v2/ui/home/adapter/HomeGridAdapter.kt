/*
 * Shows movies in grid cells with poster and name, and sets each poster's width to one third of
 * the usable screen width.
 */
package com.belrobex.renren.v2.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ext.dpToPx
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.utils.ImageUtils

class HomeGridAdapter : BaseListAdapter<VodHomeResp.Movie>(R.layout.item_home_movie) {

    override fun convert(holder: BaseViewHolder, item: VodHomeResp.Movie) {
        val iv = holder.getView<ImageView>(R.id.iv)
        val lp = iv.layoutParams
        val margin = 10.dpToPx()
        // The width is (screen width − 10dp − 2 × common_padding) / 3, truncated. For example, a
        // 1080px screen with a 30px margin and 40px padding gives (1080 − 30 − 80) / 3 = 323px.
        lp.width = ((App.screenWidth - margin - context.resources.getDimension(R.dimen.common_padding) * 2) / 3).toInt()
        iv.layoutParams = lp
        ImageUtils
            .loadImage(iv, item.vodPic)
        holder.getView<TextView>(R.id.tv).text = item.vodName
    }
}
