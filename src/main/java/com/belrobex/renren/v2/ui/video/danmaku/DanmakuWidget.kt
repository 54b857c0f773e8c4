/*
 * Places the danmaku view inside the video player's controls and keeps it in step with playback.
 * Player state changes are posted and mapped onto DanmakuHelper seek, pause and start. Orientation
 * and line-count changes resize the view, and destroying the widget releases the shared player.
 */
package com.belrobex.renren.v2.ui.video.danmaku

import android.content.Context
import com.android.iplayer.base.BaseControlWidget
import com.android.iplayer.model.PlayerState
import com.kuaishou.akdanmaku.ui.DanmakuView
import com.belrobex.renren.R
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.ext.dp2px

class DanmakuWidget(context: Context) : BaseControlWidget(context),
    DanmakuHelper.LineNumSettingListener {
    private var direction = 0
    private lateinit var danmakuView: DanmakuView

    override fun getLayoutId(): Int {
        return R.layout.player_control_danmaku
    }

    override fun initViews() {
        bindDanmakuView()
    }

    private fun bindDanmakuView() {
        danmakuView = findViewById(R.id.sv_danmaku)
    }

    override fun onOrientation(direction: Int) {
        super.onOrientation(direction)
        this.direction = direction
        // This needs danmakuView, which is set in initViews(); calling it first throws for an
        // uninitialized lateinit.
        updateHeight()
    }

    override fun onDestroy() {
        super.onDestroy()
        DanmakuHelper.release()
    }

    /**
     * Height is lineNum quarters of a base: the screen width when direction is 1, otherwise 200
     * dp. For example, lineNum 2 on a 1080 px wide screen gives 540 px.
     */
    private fun updateHeight() {
        val lp = danmakuView.layoutParams
        val danmakuModel = DanmakuHelper.getConfig()
        if (direction == 1) {
            lp.height = ((App.screenWidth * danmakuModel.lineNum) / 4f).toInt()
        } else {
            lp.height = ((200.dp2px() * danmakuModel.lineNum) / 4f).toInt()
        }
        danmakuView.layoutParams = lp
    }

    override fun onPlayerState(state: PlayerState?, message: String?) {
        super.onPlayerState(state, message)
        // Posted, so the helper calls run after this callback returns rather than inside it.
        post {
            when (state) {
                // Preparing a video rewinds the comments to the start, and buffering pauses them
                // so they do not run ahead of the video.
                PlayerState.STATE_PREPARE -> DanmakuHelper.seekTo(0L)
                PlayerState.STATE_BUFFER -> DanmakuHelper.pause()
                PlayerState.STATE_START -> DanmakuHelper.start()
                PlayerState.STATE_PLAY -> DanmakuHelper.start()
                PlayerState.STATE_ON_PLAY -> DanmakuHelper.start()
                PlayerState.STATE_ON_PAUSE -> DanmakuHelper.pause()
                PlayerState.STATE_PAUSE -> DanmakuHelper.pause()
                else -> {}
            }
        }
    }

    override fun onLineNumChanged() {
        updateHeight()
    }
}
