/*
 * Binds each play-history entry to a row showing the cover, show name, episode name and playback
 * position, with the position text formatted by PlayerUtils.
 */
package com.belrobex.renren.v2.ui.mine.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.android.iplayer.utils.PlayerUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean
import com.belrobex.renren.v2.utils.ImageUtils

class MineHistoryAdapter :
    BaseListAdapter<PlayHistoryBean>(R.layout.item_mine_history) {
    override fun convert(holder: BaseViewHolder, item: PlayHistoryBean) {
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.iv_cover), item.vodPic)
        // A null episode gives a null text, which shows as empty.
        holder.setText(R.id.tv_episode, item.episode?.name)
            .setText(R.id.tv_time, PlayerUtils.getInstance().stringForAudioTime(item.currentTime))
            .setText(R.id.tv_name, item.vodName)
        // Both overlay labels get a semi-transparent black shadow with radius 4 and offset 2,2,
        // reapplied on every bind.
        holder.getView<TextView>(R.id.tv_time)
            .setShadowLayer(4f, 2f, 2f, Color.parseColor("#80000000"))
        holder.getView<TextView>(R.id.tv_episode)
            .setShadowLayer(4f, 2f, 2f, Color.parseColor("#80000000"))
    }
}
