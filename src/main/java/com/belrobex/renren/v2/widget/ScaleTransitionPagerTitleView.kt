/*
 * Scales a colour-transition pager title between mMinScale and full size as its page enters or
 * leaves, and shows the selected title in fake bold.
 */
package com.belrobex.renren.v2.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView: ColorTransitionPagerTitleView {

    /**
     * Used by the one-argument constructor; 0.9 means a fully left title is drawn at 90% size.
     */
    private var mMinScale :Float = 0.9f

    constructor(context: Context, minScale: Float):super(context){
        mMinScale = minScale
    }
    constructor(context: Context):super(context){}

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // Bold is cleared here and set again in onSelected.
        paint.isFakeBoldText = false
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Linear from mMinScale at enterPercent 0 to 1 at enterPercent 1; with 0.9 and half
        // entered, scale is 0.95.
        scaleX = mMinScale + (1.0f - mMinScale) * enterPercent
        scaleY = mMinScale + (1.0f - mMinScale) * enterPercent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        paint.isFakeBoldText = true
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Mirror of onEnter: 1 at leavePercent 0 down to mMinScale at 1, so 0.9 and a quarter left
        // gives 0.975.
        scaleX = 1.0f + (mMinScale - 1.0f) * leavePercent
        scaleY = 1.0f + (mMinScale - 1.0f) * leavePercent
    }
}
