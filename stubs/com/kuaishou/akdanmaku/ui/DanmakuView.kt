// Stand-in for AkDanmaku (com.kuaishou.akdanmaku, not served by any registry here):
// the view of a DanmakuPlayer: items due at the player's time roll from right to left, in four
// lines; it redraws each frame only while the player is playing and an item is on screen.
package com.kuaishou.akdanmaku.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class DanmakuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    internal var player: DanmakuPlayer? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val player = player ?: return
        val config = player.config
        if (!config.visibility || width == 0) return
        val now = player.currentTimeMs
        val lineHeight = height / LINES.toFloat()
        var onScreen = false
        player.items.forEachIndexed { index, item ->
            val age = now - item.position
            if (age < 0 || age > DURATION_MS) return@forEachIndexed
            onScreen = true
            val x = width - age.toFloat() / DURATION_MS * width * 1.5f
            val y = lineHeight * (index % LINES) + lineHeight * 0.8f
            player.renderer.draw(item, canvas, x, y, config)
        }
        if (onScreen && player.isPlaying) postInvalidateOnAnimation()
    }

    private companion object {
        const val LINES = 4
        /** How long an item takes to cross the view, in ms of video time. */
        const val DURATION_MS = 8000L
    }
}
