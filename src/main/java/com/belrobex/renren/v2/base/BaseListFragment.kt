/*
 * Base fragment for paged lists that connects a SwipeRefreshLayout and a BaseQuickAdapter to a
 * BaseListViewModel. refresh() and loadMore() requests go to the view model, and their results
 * come back through the loadFinish LiveData into onLoadFinished. That method replaces or appends
 * adapter data and updates the load-more footer. A lazily built ListConfig decides whether the
 * title is shown, pull-to-refresh and load-more are enabled, and the list refreshes automatically.
 * initView binds refreshLayout and the RecyclerView, which onLoadFinished and refreshIfNeeded both
 * use.
 */
package com.belrobex.renren.v2.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.config.ListConfig
import com.belrobex.renren.v2.base.vm.BaseListViewModel

abstract class BaseListFragment<VM : BaseListViewModel<M>, M : Any> : BaseTitleFragment<VM>() {

    protected lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    /**
     * Built once on first access through createConfig(), so subclasses change list behaviour by
     * overriding that method.
     */
    protected val config: ListConfig by lazy {
        createConfig()
    }
    /**
     * Created once through createAdapter(); this same instance receives every page of data.
     */
    protected val adapter: BaseQuickAdapter<M, *> by lazy {
        createAdapter()
    }
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getLayoutId(): Int = R.layout.layout_base_list

    protected open fun createConfig(): ListConfig = ListConfig()

    protected open fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    abstract fun createAdapter(): BaseQuickAdapter<M, *>

    /**
     * Reads config and the lateinit titleView from BaseTitleFragment, so it runs last in initView,
     * after refreshLayout is bound.
     */
    private fun initRefreshAndLoadMore() {
        if (!config.titleVisible) {
            titleView.visibility = View.GONE
            requireView().findViewById<View>(R.id.divider).visibility = View.GONE
        }
        refreshLayout.isEnabled = config.refreshEnabled
        if (config.refreshEnabled) {
            refreshLayout.setOnRefreshListener {
                XLogUtils.log("refreshLayout   on Refresh 11111111")
                viewModel.refresh()
            }
        }
        if (config.loadMoreEnabled) {
            // With auto load-more on, the adapter calls this listener itself near the list end,
            // and the listener forwards to viewModel.loadMore().
            adapter.loadMoreModule.isAutoLoadMore = true
            adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        }
    }

    // Page 1 replaces the list, later pages are appended
    private fun onLoadFinished(data: BaseListViewModel.LoadFinishData<M>) {
        XLogUtils.log(" loadFinish vm.page===" + data.page())
        // The spinner stops for every result, whether it succeeded or failed and whatever its
        // page.
        refreshLayout.isRefreshing = false
        if (data.isSuccess) {
            if (data.page() == 1) {
                XLogUtils.log("loadFinish finishRefresh===")
                adapter.setNewInstance(data.getData()?.toMutableList())
                // Checked after setNewInstance so the empty layout appears when page 1 came back
                // with no items.
                if (adapter.data.isEmpty()) {
                    adapter.setEmptyView(R.layout.view_data_empty)
                }
            } else {
                data.getData()?.let { list ->
                    val mutableList = list.toMutableList()
                    adapter.addData(mutableList)
                }
            }
            // Each successful page resets the footer. For example, page 2 with hasMore() false
            // appends its items, completes, then ends load-more so no further page is requested.
            adapter.loadMoreModule.loadMoreComplete()
            if (!data.hasMore()) {
                adapter.loadMoreModule.loadMoreEnd()
            }
        } else if (data.page() != 1) {
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun observeData() {
        super.observeData()
        // Bound to viewLifecycleOwner so results stop reaching the adapter once the view is
        // destroyed; null values are skipped.
        viewModel.loadFinish.observe(viewLifecycleOwner) { finishData ->
            finishData?.let { onLoadFinished(it) }
        }
    }

    override fun refreshIfNeeded() {
        super.refreshIfNeeded()
        if (config.autoRefresh) {
            // Setting isRefreshing by code does not fire the refresh listener, so viewModel.refresh() is
            // called directly.
            refreshLayout.isRefreshing = true
            viewModel.refresh()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        titleView = requireView().findViewById(R.id.titleView)
        refreshLayout = requireView().findViewById(R.id.refreshLayout)
        context?.let { ctx ->
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(ctx, R.color.tab_selected_color))
        }
        recyclerView = requireView().findViewById(R.id.recyclerView)
        // The item animator is removed, so adapter.animationEnable set below provides the item
        // animation.
        recyclerView.itemAnimator = null
        mLayoutManager = createLayoutManager()
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter
        adapter.animationEnable = true
        initRefreshAndLoadMore()
    }
}
