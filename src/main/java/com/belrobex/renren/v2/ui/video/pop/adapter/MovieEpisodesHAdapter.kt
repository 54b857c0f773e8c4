/*
 * Binds episodes into item_movie_episodes rows, showing each episode's name and switching the row
 * to the blue background shape when the episode is marked selected.
 */
package com.belrobex.renren.v2.ui.video.pop.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp

class MovieEpisodesHAdapter : BaseListAdapter<MovieDetailResp.Episode>(R.layout.item_movie_episodes) {

    override fun convert(holder: BaseViewHolder, item: MovieDetailResp.Episode) {
        holder.setText(R.id.tv, item.name)
        // Both branches set the background because rows are reused.
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_episodes_bg_blue)
        } else {
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_episodes_bg)
        }
    }

}
