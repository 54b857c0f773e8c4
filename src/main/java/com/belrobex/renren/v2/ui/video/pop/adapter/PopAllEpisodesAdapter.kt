/*
 * Binds episodes into item_movie_all_episodes rows by writing straight to the TextView. Selected
 * episodes get tab_selected_color text on the selected shape, and the rest get black text on the
 * plain shape.
 */
package com.belrobex.renren.v2.ui.video.pop.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp

class PopAllEpisodesAdapter : BaseListAdapter<MovieDetailResp.Episode>(R.layout.item_movie_all_episodes) {

    override fun convert(holder: BaseViewHolder, item: MovieDetailResp.Episode) {
        val tv = holder.getView<TextView>(R.id.tv)
        tv.text = item.name

        // Each branch sets both the color and the background so recycled rows never keep the other
        // state.
        if (item.isSelected) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.tab_selected_color))
            tv.setBackgroundResource(R.drawable.shape_item_movie_detail_episodes_selected_bg)
        } else {
            tv.setBackgroundResource(R.drawable.shape_item_movie_detail_episodes_bg)
            tv.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }
}
