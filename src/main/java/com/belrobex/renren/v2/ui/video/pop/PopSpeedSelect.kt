/*
 * Shows a full-screen positioned popup that reuses the episodes layout to list fixed playback
 * speeds. The row equal to curSpeed is marked as selected. Picking a row closes the popup and
 * reports the speed through onSpeedPicked, while a tap on the background closes it without a
 * report.
 */
package com.belrobex.renren.v2.ui.video.pop

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.PositionPopupView
import com.belrobex.renren.databinding.PopMovieEpisodesBinding
import com.belrobex.renren.v2.ui.video.pop.adapter.PlayerSpeedAdapter
import com.belrobex.renren.R

class PopSpeedSelect(
    context: Context,
    val curSpeed: Float,
    val listener: onItemClickListener
) : PositionPopupView(
    context
) {

    private val vb by PopViewBindingProperty<PopMovieEpisodesBinding>{ PopMovieEpisodesBinding.bind(it.popupImplView) }

    /**
     * These seven values, in this order, become the rows, so the list runs from slowest to
     * fastest.
     */
    private val speeds: Array<Float> = arrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f,2f,3f)

    interface onItemClickListener {
        fun onSpeedPicked(speed: Float)
    }

    override fun getImplLayoutId(): Int {
        return com.belrobex.renren.R.layout.pop_movie_episodes
    }

    override fun onCreate() {
        super.onCreate()
        vb?.let {
            // The title is replaced because the layout is shared with the episodes popup.
            it.tvTitle.text = context?.getString(R.string.player_speed)
            // The background is sized to the full screen, so taps outside the list land on
            // fmContent.
            it.fmContent.layoutParams =
                FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())

            // Taps on fmContent call dismiss() without notifying listener.
            it.fmContent.setOnClickListener {
                dismiss()
            }

            it.recyclerView.layoutManager = LinearLayoutManager(context)
            val items = mutableListOf<PlayerSpeedAdapter.SpeedModel>()
            speeds.forEach {
                items.add(PlayerSpeedAdapter.SpeedModel().apply {
                    speed = it
                    // Exact float equality is used: a curSpeed of 1f marks the 1f row, while a
                    // curSpeed such as 1.1f matches no row and leaves none selected.
                    selected = it == curSpeed
                })
            }
            it.recyclerView.adapter = PlayerSpeedAdapter().apply {
                setList(items)
                // dismiss() runs before listener gets the speed; the cast relies on every item being a
                // SpeedModel, as built above.
                setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                    dismiss()
                    val item = adapter.getItem(position) as PlayerSpeedAdapter.SpeedModel
                    listener.onSpeedPicked(item.speed)
                })
            }
        }
    }
}
