/*
 * Stacks two TextViews in a frame, a full-size title and a back label at the start edge.
 */
package com.belrobex.renren.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.belrobex.renren.R

/**
 * A page title with a back action on its left.
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val back = TextView(context).apply {
        text = context.getString(R.string.v2_back)
        gravity = Gravity.CENTER
        setPadding(30, 0, 30, 0)
    }
    private val title = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 17f
    }

    init {
        // The title fills the whole frame with centred text, so it stays centred however wide the
        // back label is. The back label is added second, so it is drawn above the title and takes
        // taps at the start edge.
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    /** Called when the back action is tapped. */
    fun setOnTitleActionListener(listener: () -> Unit) {
        // Each call replaces the previous listener.
        back.setOnClickListener { listener() }
    }
}
