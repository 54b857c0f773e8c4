/*
 * Shows one movie category as a three-column grid of movies, with rows of horizontally scrolling
 * tag filters placed above it as the list header. The category comes in through the constructor or
 * newInstance, and it is kept across recreation in the saved-state bundle under "categoryV2".
 * initView builds the tag rows, attaches them as the adapter header, and seeds the view model's
 * categoryId and queryParams. Tapping another tag writes its id into queryParams, shows the
 * refresh spinner and calls refresh. The view model's finish-refresh event hides the spinner
 * again.
 */
package com.belrobex.renren.v2.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmMovieCategoryBinding
import com.belrobex.renren.v2.base.BaseListFragment
import com.belrobex.renren.v2.ui.home.adapter.HomeCategoryTagAdapter
import com.belrobex.renren.v2.ui.home.adapter.HomeGridAdapter
import com.belrobex.renren.v2.ui.home.api.resp.MovieCategory
import com.belrobex.renren.v2.ui.home.api.resp.TagItemInfo
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.home.vm.HomeCategoryMovieListVM
import com.belrobex.renren.v2.ui.video.MovieDetailActivity
import com.belrobex.renren.v2.widget.CenterLayoutManager

class HomeCategoryFragment : BaseListFragment<HomeCategoryMovieListVM, VodHomeResp.Movie> {

    constructor() : super()

    companion object {
        fun newInstance(category: MovieCategory): HomeCategoryFragment {
            return HomeCategoryFragment(category)
        }
    }

    /**
     * category is set only here or in onCreate from saved state, so one of the two must run before
     * initView reads it.
     */
    constructor(categoryData: MovieCategory) : this() {
        this.category = categoryData
    }

    /**
     * A single vertical container holds every tag row and serves as the adapter header, which is
     * why renderTags empties it and detaches it before refilling it.
     */
    private val tagsContainer by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    /**
     * Binds lazily to the content view, so it must not be read before that view exists.
     */
    private val viewBinding by lazy {
        FmMovieCategoryBinding.bind(getContentView())
    }

    private lateinit var category: MovieCategory

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 3)
    }

    override fun createAdapter(): HomeGridAdapter {
        return HomeGridAdapter().apply {
            setOnItemClickListener(fun(data: BaseQuickAdapter<*, *>, _: View, position: Int) {
                // The cast assumes every grid item is a VodHomeResp.Movie.
                MovieDetailActivity.start(this@HomeCategoryFragment.context, data.getItem(position) as VodHomeResp.Movie)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing value, or a value of another type, leaves the category set by the
            // constructor in place.
            val tmpCategory = savedInstanceState.getSerializable("categoryV2")
            if (tmpCategory != null && tmpCategory is MovieCategory) {
                category = tmpCategory
            }
        }
    }

    private fun createTagRow(tagList: List<TagItemInfo>, queryField: String): View {
        // When there is no context, the block is skipped and a plain View is returned in place of
        // a tag list.
        val itemView = context?.let { context ->
            val recyclerView = RecyclerView(context)
            val layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            // Marks the first tag as selected, matching the first child id that initView puts into
            // queryParams. An empty list selects nothing.
            tagList.firstOrNull()?.isSelected = true
            val adapter = HomeCategoryTagAdapter()
            adapter.setList(tagList)
            adapter.setOnItemClickListener(fun(data: BaseQuickAdapter<*, *>, _: View, position: Int) {
                // Tapping the tag that is already selected returns early, so it triggers no
                // duplicate reload.
                if ((data as HomeCategoryTagAdapter).getSelectedPosition() == position) {
                    return
                }
                data.setSelectedPosition(position)
                val layoutManager: CenterLayoutManager =
                    recyclerView.layoutManager as CenterLayoutManager
                layoutManager.smoothScrollToPosition(recyclerView, null, position)

                // Reload the list filtered by the newly selected tag
                val item = data.getItem(position) as TagItemInfo
                viewModel.run {
                    (this as HomeCategoryMovieListVM).queryParams[queryField] = item.id
                    viewBinding.refreshLayout.isRefreshing = true
                    refresh()
                }
            })
            recyclerView.adapter = adapter
            recyclerView
        } ?: View(context)
        return itemView
    }

    private fun addTagRow(list: View, isLast: Boolean) {
        // Every row gets a top margin of common_padding, and only the last row also gets a bottom
        // margin, which separates the tags from the grid.
        tagsContainer.addView(list, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimension(R.dimen.common_padding).toInt()
            if (isLast) {
                bottomMargin = resources.getDimension(R.dimen.common_padding).toInt()
            }
        })
    }

    private fun renderTags(category: MovieCategory) {
        tagsContainer.removeAllViews()
        (tagsContainer.parent as? ViewGroup)?.removeView(tagsContainer)
        val tagsList = category.tagsList
        // Groups with a null childList produce no row. isLast is checked against
        // tagsList.lastIndex, so if the last group is skipped, no row gets a bottom margin.
        tagsList?.forEachIndexed { index, it ->
            val childList = it.childList
            if (childList != null) {
                val view = createTagRow(childList.toMutableList(), it.queryField)
                addTagRow(view, index == tagsList.lastIndex)
            }
        }

        // The observer is tied to viewLifecycleOwner, so it stops delivering updates once the view
        // is destroyed.
        viewModel.run {
            (this as HomeCategoryMovieListVM).uiChange
                ?.finishRefreshEvent
                ?.observe(viewLifecycleOwner, Observer<Boolean> {
                    viewBinding.refreshLayout.isRefreshing = false
                })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerView.setPadding(
            resources.getDimension(R.dimen.common_padding).toInt(), 0,
            resources.getDimension(R.dimen.common_padding).toInt(), 0
        )
        renderTags(category)
        // The header is added after renderTags so that it already contains the rows.
        adapter.addHeaderView(tagsContainer)
        viewModel.run {
            (this as HomeCategoryMovieListVM).categoryId = category.id
            category.tagsList?.forEach {
                // Groups with no children map to an empty string, so every group's queryField is
                // present in queryParams before the first load.
                queryParams[it.queryField] = it.childList?.firstOrNull()?.id ?: ""
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back.
        outState.putSerializable("categoryV2", category)
    }
}
