package com.belrobex.renren.v2.task

import android.os.Handler
import android.os.Looper
import com.belrobex.renren.v2.ui.mine.api.MineRepository
import com.belrobex.renren.v2.utils.CoroutineScopeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

/**
 * Asks the server for unread messages every interval (set by the ad-time config) and posts the
 * count on "event_red_dot" when there are any, or "event_clear_red_dot" when there are none.
 */
object MsgRedLoopTask {
    private val handler = Handler(Looper.getMainLooper())
    private val repository by lazy { MineRepository() }
    private var interval = 0L
    private val loop = Runnable { requestRedDotImmediately() }

    fun setInterval(millis: Long) {
        interval = millis
        handler.removeCallbacks(loop)
        if (interval > 0) handler.postDelayed(loop, interval)
    }

    fun requestRedDotImmediately() {
        handler.removeCallbacks(loop)
        CoroutineScopeUtils.obtainSafeCoroutineScope().launch {
            val count = repository.getRedDot().data ?: 0
            if (count > 0) {
                LiveEventBus.get("event_red_dot", Int::class.java).post(count)
            } else {
                LiveEventBus.get("event_clear_red_dot", Boolean::class.java).post(true)
            }
        }
        if (interval > 0) handler.postDelayed(loop, interval)
    }
}
