/*
 * Binds play sources into the same row layout as the detail episode list. The selected source gets
 * tab_selected_color text and the selected background, and the others get black text and the plain
 * background.
 */
package com.belrobex.renren.v2.ui.video.pop.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp

class MovieSourceAdapter : BaseListAdapter<MovieDetailResp.PlaySource>(R.layout.item_movie_detail_episodes) {

    override fun convert(holder: BaseViewHolder, item: MovieDetailResp.PlaySource) {
        holder.setText(R.id.tv, item.name)
        // The highlight is read from each item's own flag, so moving it to another source needs
        // the items updated and the rows rebound.
        if (item.isSelected) {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.tab_selected_color))
                .setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_detail_episodes_selected_bg)
        } else {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.black))
                .setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_detail_episodes_bg)
        }
    }

}
