// Stand-in for AkDanmaku (com.kuaishou.akdanmaku, not served by any registry here):
// keeps the items and a play clock (advancing at the play speed while started) and makes its view
// draw the items due at that time.
package com.kuaishou.akdanmaku.ui

import android.os.SystemClock
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.render.DanmakuRenderer

class DanmakuPlayer(internal val renderer: DanmakuRenderer) {
    internal val items = mutableListOf<DanmakuItemData>()
    internal var config = DanmakuConfig()
    private var view: DanmakuView? = null
    internal var isPlaying = false
    private var basePosition = 0L
    private var startedAt = 0L
    private var speed = 1f

    /** The play clock, in ms of video time. */
    val currentTimeMs: Long
        get() = if (isPlaying) basePosition + ((SystemClock.uptimeMillis() - startedAt) * speed).toLong()
        else basePosition

    fun bindView(view: DanmakuView) {
        this.view?.player = null
        this.view = view
        view.player = this
        view.invalidate()
    }

    fun start(config: DanmakuConfig? = null) {
        config?.let { this.config = it }
        if (!isPlaying) {
            startedAt = SystemClock.uptimeMillis()
            isPlaying = true
        }
        view?.invalidate()
    }

    fun pause() {
        basePosition = currentTimeMs
        isPlaying = false
        view?.invalidate()
    }

    fun seekTo(positionMs: Long) {
        basePosition = positionMs
        startedAt = SystemClock.uptimeMillis()
        view?.invalidate()
    }

    fun send(item: DanmakuItemData) {
        items.add(item)
        view?.invalidate()
    }

    fun updateData(dataList: List<DanmakuItemData>) {
        items.clear()
        items.addAll(dataList)
        view?.invalidate()
    }

    fun updateConfig(config: DanmakuConfig) {
        this.config = config
        view?.invalidate()
    }

    fun updatePlaySpeed(speed: Float) {
        basePosition = currentTimeMs
        startedAt = SystemClock.uptimeMillis()
        this.speed = speed
    }

    fun release() {
        pause()
        items.clear()
        view?.player = null
        view?.invalidate()
        view = null
    }
}
