// Stand-in for AkDanmaku (com.kuaishou.akdanmaku, not served by any registry here):
// one comment: its id, its time in the video (ms), its text and how it looks.
package com.kuaishou.akdanmaku.data

import android.graphics.Color

data class DanmakuItemData(
    var danmakuId: Long,
    val position: Long,
    val content: String,
    val mode: Int = DANMAKU_MODE_ROLLING,
    val textSize: Int = 25,
    val textColor: Int = Color.WHITE,
    var score: Int = 0,
    val danmakuStyle: Int = DANMAKU_STYLE_NONE,
    var rank: Int = 0,
) {
    companion object {
        const val DANMAKU_MODE_ROLLING = 1
        const val DANMAKU_STYLE_NONE = 0
    }
}
