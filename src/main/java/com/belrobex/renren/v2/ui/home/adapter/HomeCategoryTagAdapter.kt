/*
 * Shows category tags and tracks one selected position. setSelectedPosition moves the isSelected
 * flag between items and redraws the list, and convert styles each tag from that flag.
 */
package com.belrobex.renren.v2.ui.home.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.home.api.resp.TagItemInfo

class HomeCategoryTagAdapter : BaseListAdapter<TagItemInfo>(R.layout.item_category_tag) {

    /**
     * This starts at 0, so the first call to setSelectedPosition clears item 0, and the list must
     * not be empty by then.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: TagItemInfo) {
        if (item.isSelected) {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.tab_selected_color))
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_search_layout)
        } else {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.tab_normal_color))
            holder.getView<TextView>(R.id.tv).background = null
        }
        holder.setText(R.id.tv, item.name)
    }

    fun setSelectedPosition(position: Int) {
        // The old item is cleared before the new one is set, so selecting the current position
        // again still leaves it selected.
        this.getItem(selectedPosition).isSelected = false
        this.getItem(position).isSelected = true
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
