/*
 * Binds episodes into item_movie_detail_episodes rows. The selected episode gets
 * tab_selected_color text on the selected shape, and the others get black text on the plain shape.
 */
package com.belrobex.renren.v2.ui.video.pop.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp

class MovieEpisodesVAdapter : BaseListAdapter<MovieDetailResp.Episode>(R.layout.item_movie_detail_episodes) {

    override fun convert(holder: BaseViewHolder, item: MovieDetailResp.Episode) {
        holder.setText(R.id.tv, item.name)
        // Color and background are set in both branches so that a reused row drops any earlier
        // selection.
        if (item.isSelected) {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.tab_selected_color))
                .setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_detail_episodes_selected_bg)
        } else {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.black))
                .setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_detail_episodes_bg)
        }
    }

}
