/*
 * Lists system messages with their title, release time and an unread dot. A message is marked read
 * locally once its detail screen is opened.
 */
package com.belrobex.renren.v2.ui.mine.adapter

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.mine.MsgDetailFragment
import com.belrobex.renren.v2.ui.mine.model.MsgData

class MsgAdapter : BaseListAdapter<MsgData>(R.layout.item_msg) {
    init {
        setOnItemClickListener { adapter, v, position ->
            (adapter.getItem(position) as MsgData?)?.let {
                MsgDetailFragment.start(context, it.id)
                // Status 1 is set only on the local item, and the row is then rebound to hide the
                // dot and switch the background.
                it.status = 1
                notifyItemChanged(position)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MsgData) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.releaseTime)
            .setVisible(R.id.red_dot, item.status == 0)
        holder.getView<CardView>(R.id.cardView)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    context, if (item.status == 1) R.color.bg_selected else R.color.white
                )
            )
    }
}
