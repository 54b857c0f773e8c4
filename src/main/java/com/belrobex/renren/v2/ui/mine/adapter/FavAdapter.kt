/*
 * Shows the user's favourite movies and keeps each row's like icon in step with a shared favourite
 * stream. Tapping the icon publishes the new collect value to ActionObservable.actionLiveData and,
 * if detailVM is set, passes the change to it. The init observer then finds the row by id, updates
 * it and rebinds it. Tapping elsewhere on a row opens the movie detail screen.
 */
package com.belrobex.renren.v2.ui.mine.adapter

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.video.MovieDetailActivity
import com.belrobex.renren.v2.ui.video.vm.MovieDetailVM
import com.belrobex.renren.v2.utils.ActionObservable
import com.belrobex.renren.v2.utils.ImageUtils

class FavAdapter(lifecycleOwner: LifecycleOwner) :
    BaseListAdapter<VodHomeResp.Movie>(R.layout.item_fav) {
    /**
     * When this is null, a toggle still updates the list and every other observer of the stream,
     * but collectMovie is not called.
     */
    var detailVM: MovieDetailVM? = null

    init {
        ActionObservable.actionLiveData.observe(lifecycleOwner) {
            // Null stream values are ignored.
            updateCollectState(it ?: return@observe)
        }
        setOnItemClickListener { adapter, v, position ->
            MovieDetailActivity.start(context, adapter.getItem(position) as VodHomeResp.Movie)
        }
    }

    private fun toggleCollect(item: VodHomeResp.Movie) {
        // Flips collect between 1 and any other value. For example, 1 publishes and sends 0, and 0
        // publishes and sends 1. The row is changed by the observer, not here.
        if (item.collect == 1) {
            ActionObservable.actionLiveData.value = ActionObservable.FavData(
                item.id,
                0
            )
            detailVM?.collectMovie(item.id, 0)
        } else {
            ActionObservable.actionLiveData.value = ActionObservable.FavData(
                item.id,
                1
            )
            detailVM?.collectMovie(item.id, 1)
        }
    }

    private fun updateCollectState(action: ActionObservable.FavData) {
        // Scans rows in order and stops at the first row with a matching id. When no row matches,
        // nothing changes.
        data.forEachIndexed { index, item ->
            if (item.id == action.id) {
                item.collect = action.collect
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: VodHomeResp.Movie) {
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.iv_cover), item.vodPic)
        holder.setText(R.id.tv_name, item.vodName)
            .setText(R.id.tv_label, item.label)
        holder.setImageResource(
            R.id.iv_collect,
            if (item.collect == 1) R.drawable.ic_like else R.drawable.ic_unlike
        )
        // The listener is set again on each bind so that it captures the item currently shown in
        // this row.
        holder.getView<ImageView>(R.id.iv_collect).setOnClickListener { toggleCollect(item) }
    }
}
