/*
 * ViewPager whose swiping can be switched off and whose page changes through setCurrentItem(Int)
 * always jump without animation.
 */
package com.belrobex.renren.v2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var scrollable: Boolean = true

    /**
     * @param instan 是否可以滑动切换
     */
    fun setScrollable(instan: Boolean) {
        this.scrollable = instan
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Exceptions from the base interception are printed and treated as not intercepting, so a
        // bad gesture does not crash the pager.
        return if (scrollable) try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } else
            false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When swiping is off, the pager claims the touches it receives but does nothing with
        // them, so pages never move under a finger.
        return if (scrollable) super.onTouchEvent(ev) else true
    }
}
