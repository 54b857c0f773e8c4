/*
 * Builds the recommendation tab: a banner carousel plus, for each category, a header row and a
 * three-column grid, all rebuilt from the VodHomeResp that RecommendViewModel publishes. The first
 * load starts in initViewObservable with the spinner shown by hand, and pull-to-refresh calls the
 * same load unless HomeViewModel.loadHomeDataIfEmpty returns true. The response observer, the
 * finish-refresh event and the data LiveData each turn the spinner off, so any one of them ends
 * the refresh animation. A tap on a category's "more" label is passed to the activity-scoped
 * HomeViewModel through stateLiveData, and movie or banner taps open MovieDetailActivity.
 */
package com.belrobex.renren.v2.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmRecommendBinding
import com.belrobex.renren.v2.base.BaseUiFragment
import com.belrobex.renren.v2.ext.dpToPx
import com.belrobex.renren.v2.ui.home.adapter.GridSpaceItemDecoration
import com.belrobex.renren.v2.ui.home.adapter.HomeBannerAdapter
import com.belrobex.renren.v2.ui.home.adapter.HomeGridAdapter
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.home.vm.HomeViewModel
import com.belrobex.renren.v2.ui.home.vm.RecommendViewModel
import com.belrobex.renren.v2.ui.video.MovieDetailActivity
import com.youth.banner.transformer.AlphaPageTransformer

/**
 * 推荐页面
 * 显示轮播图和各分类的影片列表
 */
class RecommendFragment : BaseUiFragment<RecommendViewModel>() {

    // ViewBinding 绑定
    private val vb: FmRecommendBinding? by viewBindingFragment()

    // 共享的 HomeViewModel
    private lateinit var homeVm: HomeViewModel

    override fun initViewObservable() {
        super.initViewObservable()
        // 获取共享的 HomeViewModel
        homeVm = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

        // 监听推荐数据变化
        viewModel.vodHome.observe(viewLifecycleOwner) {
            onRecommendLoaded(it)
        }

        // 监听加载状态以自动停止下拉提示动画
        viewModel.uiChange?.finishRefreshEvent?.observe(viewLifecycleOwner) {
            onLoadStateChanged(it)
        }

        // 监听数据变化以停止刷新动画
        viewModel.dataLiveData.observe(viewLifecycleOwner) {
            onRefreshFinished(it)
        }

        // 首次打开页面时展示下拉刷新动画效果
        vb?.swipeRefreshLayout?.isRefreshing = true
        // 加载推荐数据
        viewModel.loadVodHome()
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb?.let { binding ->
            context?.let { ctx ->
                // 设置下拉刷新主题颜色
                binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(ctx, R.color.tab_selected_color))
                // 下拉刷新监听
                binding.swipeRefreshLayout.setOnRefreshListener {
                    onRefresh()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_recommend
    }

    /**
     * 推荐数据加载完成后的回调
     * 初始化轮播图和各分类列表
     */
    private fun onRecommendLoaded(vodHomeResp: VodHomeResp) {
        // 加载结束时同步停止下拉刷新动画
        vb?.swipeRefreshLayout?.isRefreshing = false
        
        // 初始化轮播图
        vodHomeResp.recommendList?.let { setupBanner(it) }
        // 渲染所有的分类
        vodHomeResp.dataList?.let { renderCategories(it) }
    }

    /**
     * 加载状态变化时停止刷新动画
     */
    private fun onLoadStateChanged(isLoading: Boolean?) {
        vb?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * 刷新数据结束
     */
    private fun onRefreshFinished(unused: Any?) {
        vb?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * 下拉刷新回调
     */
    private fun onRefresh() {
        // When this returns true the refresh stops here and loadVodHome is not called, leaving the
        // spinner on until one of the three observers fires.
        if (homeVm.loadHomeDataIfEmpty()) {
            return
        }
        viewModel.loadVodHome()
    }

    /**
     * 初始化轮播图
     */
    private fun setupBanner(dataList: List<VodHomeResp.Movie>) {
        vb?.let { binding ->
            if (binding.banner.adapter == null) {
                binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
                    .setBannerGalleryEffect(60, 10, 0.8F)
                    .addPageTransformer(AlphaPageTransformer())
            }
            binding.banner.setAdapter(HomeBannerAdapter(dataList))
                .setOnBannerListener { `object`, position -> onBannerClick(`object`, position) }
        }
    }

    /**
     * 点击轮播图
     */
    private fun onBannerClick(`object`: Any?, position: Int) {
        context?.let {
            MovieDetailActivity.start(it, `object` as VodHomeResp.Movie)
        }
    }

    /**
     * 渲染所有的分类，每个分类包含一个标题和一个列表
     */
    private fun renderCategories(categories: List<VodHomeResp.CategoryData>) {
        // Old sections are cleared first so a refresh replaces them instead of appending a second
        // copy; each category then adds two children in order, its header and then its grid.
        vb?.llGridContainer?.removeAllViews()
        for (category in categories) {
            // 增加分类标题项
            vb?.let { listBinding ->
                listBinding.llGridContainer.addView(
                    createHeaderView(category),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        rightMargin = dpToPx(5)
                        bottomMargin = dpToPx(5)
                        topMargin = dpToPx(15)
                        // The left margin uses common_padding so the header lines up with the
                        // grid's horizontal padding set in createCategoryView.
                        leftMargin = resources.getDimension(R.dimen.common_padding).toInt()
                    }
                )
                // 增加分类的横向滚动列表
                listBinding.llGridContainer.addView(
                    createCategoryView(category),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }
        }
    }

    /**
     * 动态创建分类标题样式的 View
     */
    private fun createHeaderView(categories: VodHomeResp.CategoryData): View {
        val headerView = View.inflate(context, R.layout.layout_home_grid_header, null)
        headerView.findViewById<TextView>(R.id.tv_title).text = categories.titleName
        val moreView = headerView.findViewById<TextView>(R.id.tv_more)
        moreView.text = categories.moreName
        // The arrow gets explicit 12dp bounds because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        val rightDrawable = resources.getDrawable(R.drawable.ic_desc_arrow)
        rightDrawable.setBounds(0, 0, dpToPx(12), dpToPx(12))
        moreView.compoundDrawablePadding = dpToPx(2)
        moreView.setCompoundDrawables(null, null, rightDrawable, null)
        moreView.setOnClickListener { onMoreClicked(categories, it) }
        return headerView
    }

    /**
     * 点击“更多”选项
     */
    private fun onMoreClicked(category: VodHomeResp.CategoryData, view: View?) {
        // 将分类 id 通知到共享的 HomeViewModel
        homeVm.stateLiveData.value = category.categoryId
    }

    /**
     * 创建某个分类下的内部横向列表视图
     */
    private fun createCategoryView(category: VodHomeResp.CategoryData): View {
        val scrollView = HorizontalScrollView(context)
        context?.let { ctx ->
            val recyclerView = RecyclerView(ctx)
            recyclerView.setPadding(resources.getDimension(R.dimen.common_padding).toInt(), 0, resources.getDimension(R.dimen.common_padding).toInt(), 0)
            // 网格布局，每行 3 列
            recyclerView.layoutManager = GridLayoutManager(ctx, 3)
            // The decoration gets the same column count, 3, as the layout manager, plus 0 and 5 as
            // dp values; a change to the span count has to be made in both places.
            recyclerView.addItemDecoration(GridSpaceItemDecoration(3, dpToPx(0), dpToPx(5)))
            val gridAdapter = HomeGridAdapter().apply {
                setOnItemClickListener { baseQuickAdapter, view, i ->
                    onMovieItemClick(baseQuickAdapter, view, i)
                }
                // A null movieList becomes an empty list, so the category still shows its header
                // above an empty grid.
                setList(category.movieList?.toMutableList() ?: mutableListOf())
            }
            recyclerView.adapter = gridAdapter
            scrollView.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return scrollView
    }

    /**
     * 在推荐网格里点击某一项电影
     */
    private fun onMovieItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // A null item is ignored; otherwise the item is cast to VodHomeResp.Movie, matching what
        // createCategoryView fills the adapter with.
        item?.let { openMovieDetail(it as VodHomeResp.Movie) }
    }

    /**
     * 打开电影详情页
     */
    private fun openMovieDetail(movie: VodHomeResp.Movie) {
        context?.let { MovieDetailActivity.start(it, movie) }
    }

    companion object {
        /**
         * 生成新的实例
         */
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }
}
