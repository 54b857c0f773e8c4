// Stand-in for AkDanmaku (com.kuaishou.akdanmaku, not served by any registry here):
// the display settings the app changes.
package com.kuaishou.akdanmaku

data class DanmakuConfig(
    /** Text size factor on each item's own size. */
    var textSizeScale: Float = 1f,
    var alpha: Float = 1f,
    var visibility: Boolean = true,
)
