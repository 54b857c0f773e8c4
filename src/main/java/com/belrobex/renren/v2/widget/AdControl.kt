/*
 * Player control layer that shows an insert ad while playback is paused and tears it down when
 * playback resumes. This happens only after onOrientation has reported a non-zero direction.
 */
package com.belrobex.renren.v2.widget

import android.content.Context
import com.android.iplayer.base.BaseControlWidget
import com.android.iplayer.model.PlayerState
import com.belrobex.renren.R
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.widget.ad.VideoInsertAdH

class AdControl(context: Context) : BaseControlWidget(context) {

    private var insertAd: VideoInsertAdH? = null

    private var lastDirection = 0

    override fun getLayoutId(): Int {
        return R.layout.control_ad
    }

    override fun onPlayerState(state: PlayerState?, message: String?) {
        super.onPlayerState(state, message)
        if (state == PlayerState.STATE_PAUSE) {
            loadAdIfNeeded()
        } else if (state == PlayerState.STATE_ON_PLAY) {
            releaseAd()
        }
    }

    override fun onOrientation(direction: Int) {
        super.onOrientation(direction)

        lastDirection = direction
    }

    override fun initViews() {}

    private fun releaseAd() {
        // The ad object is dropped after destroy so the next pause builds a fresh one.
        insertAd?.destroy(false)
        insertAd = null
    }

    private fun loadAdIfNeeded() {
        // lastDirection stays 0 until onOrientation reports another value, so pauses before that
        // load nothing.
        if (lastDirection == 0) return

        loadAd()
    }

    private fun loadAd() {
        insertAd = VideoInsertAdH(context, App.csjInsertHalfH)
        insertAd?.load("video")
    }
}
