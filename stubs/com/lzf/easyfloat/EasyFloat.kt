// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry here):
// a float is its layout added to the activity's decor view; it can be dragged, and settles as its
// SidePattern says. Floats are found by tag.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern

class EasyFloat private constructor() {

    companion object {
        private val floats = mutableMapOf<String, View>()

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        /** The float's layout view, or null when no float has that tag. */
        @JvmStatic
        fun getFloatView(tag: String? = null): View? = floats[tag ?: ""]

        @JvmStatic
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val view = floats.remove(tag ?: "") ?: return
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }

    class Builder internal constructor(private val activity: Activity) {
        private var layoutId = 0
        private var tag: String? = null
        private var sidePattern = SidePattern.DEFAULT
        private var dragEnable = true

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        fun show() {
            val key = tag ?: ""
            if (floats.containsKey(key) || layoutId == 0) return
            val decor = activity.window.decorView as ViewGroup
            val view = LayoutInflater.from(activity).inflate(layoutId, decor, false)
            decor.addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            floats[key] = view
            if (dragEnable) drag(view, decor)
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun drag(view: View, parent: ViewGroup) {
            var lastX = 0f
            var lastY = 0f
            // This listener gets only the touches that no child view consumes, so a drag that
            // starts on a clickable child leaves the float in place here. EasyFloat intercepts
            // those moves in its own wrapper, so such a drag moves the float there.
            view.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.x += event.rawX - lastX
                        v.y += event.rawY - lastY
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        if (sidePattern == SidePattern.RESULT_SIDE) toNearestSide(v, parent)
                }
                true
            }
        }

        private fun toNearestSide(v: View, parent: ViewGroup) {
            val left = v.x
            val right = parent.width - v.x - v.width
            val top = v.y
            val bottom = parent.height - v.y - v.height
            // The float jumps to the nearest edge at once here, while EasyFloat animates the move.
            // On a tie, the first match wins in the order left, right, top, bottom.
            when (minOf(minOf(left, right), minOf(top, bottom))) {
                left -> v.x = 0f
                right -> v.x = (parent.width - v.width).toFloat()
                top -> v.y = 0f
                else -> v.y = (parent.height - v.height).toFloat()
            }
        }
    }
}
