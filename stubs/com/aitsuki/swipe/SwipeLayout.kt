// Stand-in for SwipeLayout of SwipeMenuRecyclerView (com.aitsuki.swipe, not served by any registry
// here): children with layout_gravity end (or start) are menus laid out beyond the right (or left)
// edge; the other child is the content. A horizontal swipe opens or closes a menu by scrolling it in.
package com.aitsuki.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A swipe past the touch slop, once the finger lifts, jumps the content with scrollTo: it closes
 * an open menu, or it opens the end menu on a leftward swipe and the start menu on a rightward
 * one. The menu does not follow the finger or settle with an animation, unlike the library, which
 * does both.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /** Whether a menu is open. */
    val isOpen: Boolean
        get() = scrollX != 0

    fun closeMenu() {
        scrollTo(0, 0)
    }

    private fun menuSide(child: View): Int {
        val gravity = (child.layoutParams as LayoutParams).gravity
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0
        return when (Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.RIGHT -> 1
            Gravity.LEFT -> -1
            else -> 0
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            when (menuSide(child)) {
                1 -> child.offsetLeftAndRight(width - child.left)
                -1 -> child.offsetLeftAndRight(-child.right)
            }
        }
    }

    private fun menuWidth(side: Int): Int =
        (0 until childCount).map { getChildAt(it) }.filter { menuSide(it) == side }.maxOfOrNull { it.width } ?: 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.x - downX
                if (abs(dx) > touchSlop) {
                    when {
                        isOpen -> closeMenu()
                        dx < 0 -> scrollTo(menuWidth(1), 0)
                        else -> scrollTo(-menuWidth(-1), 0)
                    }
                }
            }
        }
        return true
    }
}
