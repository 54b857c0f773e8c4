/*
 * Builds the search bar in code as a list header above a three-column grid. refreshIfNeeded is
 * empty, so the list stays blank until a search runs. search trims the input and stores it as the
 * vodName query parameter of the shared category view model, then refreshes it. A tap on a result
 * opens that movie's detail page.
 */
package com.belrobex.renren.v2.ui.search

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListFragment
import com.belrobex.renren.v2.ui.home.adapter.HomeGridAdapter
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.home.vm.HomeCategoryMovieListVM
import com.belrobex.renren.v2.ui.video.MovieDetailActivity
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.desi.loan.kilat.pro.money.utils.ToastUtils

/**
 * Search: movies whose name holds the keyword, paged like a category (all categories).
 */
class SearchFragment : BaseListFragment<HomeCategoryMovieListVM, VodHomeResp.Movie>() {

    private lateinit var input: EditText

    /**
     * Three columns, the same grid the home category pages use.
     */
    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(context, 3)

    override fun createAdapter(): HomeGridAdapter = HomeGridAdapter().apply {
        // The adapter's items are cast to Movie, the type the list is declared with.
        setOnItemClickListener { adapter, _, position ->
            MovieDetailActivity.start(context, adapter.getItem(position) as VodHomeResp.Movie)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val ctx = requireContext()
        input = EditText(ctx).apply {
            id = R.id.et_search
            hint = getString(R.string.v2_search_hint)
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Any editor action, not just the search key, starts a search. Returning true consumes
            // the action.
            setOnEditorActionListener { _, _, _ -> search(); true }
        }
        val button = TextView(ctx).apply {
            id = R.id.tv_search
            text = getString(R.string.v2_search)
            setPadding(30, 0, 30, 0)
            setOnClickListener { search() }
        }
        val bar = LinearLayout(ctx).apply {
            // A width of 0 with weight 1 makes the input take all the width the button leaves.
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // The bar is a header view, so it scrolls with the results and is not a list item.
        adapter.addHeaderView(bar)
    }

    /** Nothing is listed before a keyword is searched. */
    override fun refreshIfNeeded() {}

    private fun search() {
        // Spaces are trimmed, so input that is only spaces counts as empty: it shows the hint as a
        // toast and sends no request.
        val keyword = input.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtils.show(R.string.v2_search_hint)
            return
        }
        // The keyword replaces any earlier one under the same key before the refresh reloads the
        // list.
        viewModel.queryParams["vodName"] = keyword
        viewModel.refresh()
    }

    companion object {
        /**
         * Opened inside the shared fragment container activity, not as its own activity.
         */
        fun start(context: Context) {
            BaseFmContainerActivity.start(context, SearchFragment::class.java)
        }
    }
}
