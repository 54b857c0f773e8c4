/*
 * Binds each string in the list to the text view tv of an item_log row, one row per string.
 */
package com.belrobex.renren.v2.ui.mine.adapter

import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Crash log file names. */
class LogAdapter : BaseListAdapter<String>(R.layout.item_log) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv, item)
    }
}
