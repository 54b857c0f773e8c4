/*
 * Lists playback speeds in the episode row layout, labelling each row and giving the selected
 * speed the blue background.
 */
package com.belrobex.renren.v2.ui.video.pop.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter

class PlayerSpeedAdapter : BaseListAdapter<PlayerSpeedAdapter.SpeedModel>(R.layout.item_movie_episodes) {

    class SpeedModel {
        var speed = 0f
        var selected = false
    }

    override fun convert(holder: BaseViewHolder, item: SpeedModel) {
        // Uses an exact float match: 1f shows the localized normal label, and any other value
        // prints as its Float text plus X, so 1.5f gives "1.5X" and 2f gives "2.0X".
        if (item.speed == 1f) {
            holder.setText(R.id.tv, context.getString(R.string.player_speed_normal))
        } else {
            holder.setText(R.id.tv, "${item.speed}X")
        }
        if (item.selected) {
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_episodes_bg_blue)
        } else {
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_item_movie_episodes_bg)
        }
    }

}
