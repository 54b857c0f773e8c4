/*
 * Builds the home screen: a ViewPager whose first tab is the recommend page and whose other tabs
 * hold one page per movie category, with a MagicIndicator title strip bound to the same pager. The
 * activity-scoped HomeViewModel supplies the category list and selects a tab by category id. It
 * also offers app updates and reports download progress, which is shown in a draggable floating
 * view. The shared titles list drives both the indicator count and the pager adapter. categories
 * stays one index behind titles because of the leading recommend tab.
 */
package com.belrobex.renren.v2.ui.home

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.blued.android.module.common.extensions.viewBinding
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmHomeBinding
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.base.BaseUiFragment
import com.belrobex.renren.v2.ext.dpToPx
import com.belrobex.renren.v2.ext.dpToPxInt
import com.belrobex.renren.v2.ui.home.api.resp.MovieCategory
import com.belrobex.renren.v2.ui.home.vm.HomeViewModel
import com.belrobex.renren.v2.ui.search.SearchFragment
import com.belrobex.renren.v2.utils.PopUtils
import com.belrobex.renren.v2.widget.RoundProgressBar
import com.belrobex.renren.v2.widget.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeFragment : BaseUiFragment<HomeViewModel>() {

    private val vb by viewBinding { fragment: HomeFragment -> FmHomeBinding.bind(fragment.requireView()) }

    /**
     * Tab labels: index 0 is recommendTitle and index i+1 belongs to categories[i]. The pager
     * adapter holds a reference to this same list, not a copy.
     */
    private val titles = mutableListOf(recommendTitle)
    private val categories = ArrayList<MovieCategory>()

    /**
     * Adapter
     */
    private lateinit var pagerAdapter: FragmentPagerAdapter
    private lateinit var navigatorAdapter: CommonNavigatorAdapter

    /**
     * 初始化ViewPager
     * 包括设置适配器、页面限制、指示器等
     */
    private fun setupViewPager() {
        // Both adapters are rebuilt on every call and read titles directly, so calling this method
        // after titles changes is what refreshes the tabs.
        pagerAdapter = FragmentPagerAdapter(childFragmentManager, titles)
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context, 0.9f)
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.tab_normal_color)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.colorOnPrimary)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18f.dpToPx())
                colorTransitionPagerTitleView.setPadding(
                    13.dpToPxInt(), 0, 13.dpToPxInt(), 0
                )
                // Tapping a title only moves the pager; ViewPagerHelper.bind below carries the
                // page change back to the indicator.
                colorTransitionPagerTitleView.setOnClickListener { vb?.viewPager?.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY gives the underline the fixed lineWidth of 30dp whatever the
                // title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = 30f.dpToPx()
                linePagerIndicator.lineHeight = 3f.dpToPx()
                linePagerIndicator.startInterpolator = AccelerateDecelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator.setColors(
                    ContextCompat.getColor(
                        context, R.color.colorOnPrimary
                    )
                )
                return linePagerIndicator
            }
        }
        vb?.apply {
            viewPager.adapter = pagerAdapter
            // The off-screen limit equals the tab count, so every page the pager creates is kept
            // alive rather than destroyed when scrolled away.
            viewPager.offscreenPageLimit = titles.size
            magicIndicator.navigator = CommonNavigator(context).apply {
                adapter = navigatorAdapter
            }
            ViewPagerHelper.bind(magicIndicator, viewPager)
        }
    }

    private fun bindClickListeners() {
        vb?.apply {
            // 播放记录
            ivRecord.setOnClickListener(::openPlayHistory)
            // 搜索
            searchLl.setOnClickListener(::openSearch)
        }
    }

    private fun openPlayHistory(view: View) {
        PlayHistoryFragment.start(view.context)
    }

    private fun openSearch(view: View) {
        context?.let {
            SearchFragment.start(it)
            // Passing 0 for both animations makes the next activity transition run without an
            // enter or exit animation.
            activity?.overridePendingTransition(0, 0)
        }
    }

    /**
     * 切换到指定页面
     */
    private fun scrollToTab(position: Int) {
        vb?.apply {
            // Out-of-range positions are ignored. The indicator is also told of the selection
            // directly.
            if (position in 0 until titles.size) {
                viewPager.currentItem = position
                magicIndicator.onPageSelected(position)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The ViewModel is scoped to the activity, so it is shared with other fragments of that
        // activity and outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        viewModel.apply {
            homeListLiveData.observe(viewLifecycleOwner) { list ->
                if (list != null) {
                    titles.clear()
                    titles.add(recommendTitle)
                    categories.clear()
                }
                list?.forEach {
                    // A category with no name still gets a tab, labelled with a fallback string.
                    titles.add(it.name ?: "未知")
                    categories.add(it)
                    // The pager is rebuilt after each appended category. An empty list therefore
                    // resets the lists here without rebuilding the pager.
                    setupViewPager()
                }
            }
            dataLiveData.observe(viewLifecycleOwner) {
                setupViewPager()
            }
            stateLiveData.observe(viewLifecycleOwner) { state ->
                // 切换到对应分类的tab
                categories.forEachIndexed { index, cat ->
                    if (cat.id == state) {
                        // The +1 skips the recommend tab, so a match at categories[2] selects tab
                        // 3. Only the first match is used, and no match leaves the tab unchanged.
                        scrollToTab(index + 1)
                        return@observe
                    }
                }
            }
            // 检查更新
            updateEvent.observe(viewLifecycleOwner) { resp ->
                resp?.let {
                    context?.let { ctx ->
                        PopUtils.showMessage(ctx, getString(R.string.update_hint),
                            object : PopUtils.ActionListener {
                                override fun onConfirm() {
                                    // The download starts only when the user confirms the popup,
                                    // and it uses the apk URL from the same update response.
                                    downloadApk(resp.apkUrl)
                                }
                            })
                    }
                }
            }
            uiChange?.startActivityEvent?.observe(viewLifecycleOwner) {
                it?.let { intent ->
                    activity?.startActivity(intent)
                }
            }
            progressEvent.observe(viewLifecycleOwner) {
                it?.let { progress ->
                    XLogUtils.debug("downloadProgressData:$progress")
                    // The floating view is looked up by downloadTag, so that one tag ties its
                    // creation, updates and dismissal to a single window.
                    val floatView = EasyFloat.getFloatView(downloadTag)
                    if (floatView != null) {
                        // At 100 the floating view is dismissed. Any other value updates the ring
                        // and its label, so 45 shows "45%".
                        if(progress == 100) {
                            EasyFloat.dismiss(downloadTag, true)
                        } else
                        floatView.findViewById<RoundProgressBar>(R.id.roundProgressBar)
                            .updateProgress(progress, progress.toString() + "%")
                    } else {
                        // When no floating view exists yet, this event only creates it from
                        // view_task_progress. Its own progress value is not drawn, so the ring
                        // first moves on the next event.
                        activity?.let {
                            EasyFloat.with(it).apply {
                                setLayout(R.layout.view_task_progress)
                                setTag(downloadTag)
                                setSidePattern(SidePattern.RESULT_SIDE)
                                setDragEnable(true)
                            }.show()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // These calls use viewModel, so it must already have been assigned in initViewObservable.
        viewModel.loadHomeData()
        viewModel.fetchAdTime()
        viewModel.checkUpdate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_home
    }

    companion object {
        /**
         * Resolved once from the application instance when the companion is first used. getItem
         * compares labels against this string to decide which page type to build.
         */
        private val recommendTitle: String = App.getInstance().getString(R.string.recommend)
        private val downloadTag = "download"
    }

    /**
     * Pages are built on demand from the shared titles list and the outer categories list.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    private inner class FragmentPagerAdapter(fm: FragmentManager, private val items: List<String>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The recommend label at position 0 builds RecommendFragment. Any other position p builds
         * the page for categories[p-1], so position 2 uses categories[1].
         */
        override fun getItem(position: Int): Fragment {
            return if (items[position] == recommendTitle) {
                RecommendFragment.newInstance()
            } else {
                HomeCategoryFragment.newInstance(categories[position - 1])
            }
        }

        override fun getCount(): Int = items.size

        /**
         * POSITION_NONE marks every existing page as removed when the data set changes. Pages are
         * then recreated instead of being kept at positions that may no longer match their
         * category.
         */
        override fun getItemPosition(`object`: Any): Int {
            //重写此方法，返回POSITION_NONE
            return POSITION_NONE
        }
    }
}
