/*
 * Wraps a subclass's inflated layout inside the fm_base_title frame and exposes its TitleView,
 * whose action finishes the host activity.
 */
package com.belrobex.renren.v2.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.belrobex.renren.R
import com.belrobex.renren.v2.widget.TitleView

abstract class BaseTitleFragment<VM : BaseViewModel> : BaseUiFragment<VM>() {

    private var contentView: View? = null
    protected lateinit var titleView: TitleView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = super.onCreateView(inflater, container, savedInstanceState)
        // The base layout is inflated without a parent, and the subclass view is added to
        // fm_container with -1 by -1 params, which means match_parent in both directions.
        val view = inflater.inflate(R.layout.fm_base_title, null)
        view.findViewById<FrameLayout>(R.id.fm_container).addView(contentView, FrameLayout.LayoutParams(-1, -1))
        return view
    }

    /**
     * Does not call super.initView, so BaseUiFragment's parent initView is skipped here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        titleView = requireView().findViewById(R.id.titleView)
        titleView.setOnTitleActionListener { activity?.finish() }
    }

    /**
     * Returns a new empty View if onCreateView has not stored the content view yet.
     */
    fun getContentView(): View = contentView ?: View(context)
}
