// Stand-in for AkDanmaku (com.kuaishou.akdanmaku, not served by any registry here):
// draws one item.
package com.kuaishou.akdanmaku.render

import android.graphics.Canvas
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItemData

interface DanmakuRenderer {
    /** Draws [item] with its text's left baseline at ([x], [y]); returns the drawn width. */
    fun draw(item: DanmakuItemData, canvas: Canvas, x: Float, y: Float, config: DanmakuConfig): Float
}
