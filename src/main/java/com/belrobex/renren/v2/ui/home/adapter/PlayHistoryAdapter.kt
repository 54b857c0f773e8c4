/*
 * Shows play-history rows that have a swipe-to-reveal delete menu. Tapping the content either
 * closes an open menu or opens the movie detail. The delete button removes the record through
 * HistoryRecordManager and then removes the row from the list.
 */
package com.belrobex.renren.v2.ui.home.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aitsuki.swipe.SwipeLayout
import com.android.iplayer.utils.PlayerUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.manager.HistoryRecordManager
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean
import com.belrobex.renren.v2.ui.video.MovieDetailActivity
import com.belrobex.renren.v2.utils.ImageUtils

class PlayHistoryAdapter : BaseListAdapter<PlayHistoryBean>(R.layout.item_play_history) {

    override fun convert(holder: BaseViewHolder, item: PlayHistoryBean) {
        val swipeMenu = holder.getView<SwipeLayout>(R.id.swipe_menu)
        // Rows are recycled, so a menu left open on a reused row is closed before the row is
        // rebound.
        if (swipeMenu.isOpen) {
            swipeMenu.closeMenu()
        }
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.iv_cover), item.vodPic)
        // The current position is formatted as time text by PlayerUtils, while totalTime is shown
        // exactly as stored.
        holder.setText(R.id.tv_name, item.vodName)
            .setText(R.id.tv_episode, item.episode?.name)
            .setText(R.id.tv_time, "${PlayerUtils.getInstance().stringForAudioTime(item.currentTime)} / ${item.totalTime}")
            .getView<ConstraintLayout>(R.id.cl_content).setOnClickListener {
                if (swipeMenu.isOpen) {
                    swipeMenu.closeMenu()
                } else  {
                    MovieDetailActivity.start(context, item)
                }
            }
        holder.getView<View>(R.id.btnDelete).setOnClickListener {
            if (swipeMenu.isOpen) {
                swipeMenu.closeMenu()
            }
            HistoryRecordManager.deleteRecord(item)
            // When only one row is left, the list is replaced with an empty one instead of being
            // changed by removeAt.
            if (data.size == 1) {
                this.setList(mutableListOf())
            } else  {
                // absoluteAdapterPosition is read when the click happens, not at bind time, so it
                // accounts for rows removed after this row was bound.
                this.removeAt(holder.absoluteAdapterPosition)
            }
        }
    }
}
