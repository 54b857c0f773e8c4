// Stand-in for AkDanmaku (com.kuaishou.akdanmaku, not served by any registry here):
// draws an item's text in its colour and size.
package com.kuaishou.akdanmaku.render

import android.graphics.Canvas
import android.graphics.Paint
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItemData

class SimpleRenderer : DanmakuRenderer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(item: DanmakuItemData, canvas: Canvas, x: Float, y: Float, config: DanmakuConfig): Float {
        paint.color = item.textColor
        paint.alpha = (config.alpha.coerceIn(0f, 1f) * 255).toInt()
        paint.textSize = item.textSize * config.textSizeScale * 1.5f
        canvas.drawText(item.content, x, y, paint)
        return paint.measureText(item.content)
    }
}
