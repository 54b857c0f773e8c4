/*
 * The profile screen shows login state, a horizontal play history row, a message red dot and an ad
 * view, and routes taps to other screens. Data arrives only through observers:
 * HistoryRecordManager and UserManager LiveData, the view model's share and reward events, and two
 * LiveEventBus channels. Taps open screens directly, send logged-out users to LoginFragment, or
 * call the view model, whose events come back to the observers. The item click is wired in init,
 * the list is bound in initView, the ad reloads on each onVisible, and the history section is
 * re-shown or hidden on each onResume.
 */
package com.belrobex.renren.v2.ui.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmMineBinding
import com.belrobex.renren.v2.base.BaseUiFragment
import com.belrobex.renren.v2.manager.HistoryRecordManager
import com.belrobex.renren.v2.manager.UserManager
import com.belrobex.renren.v2.ui.home.PlayHistoryFragment
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean
import com.belrobex.renren.v2.ui.login.LoginFragment
import com.belrobex.renren.v2.ui.mine.adapter.MineHistoryAdapter
import com.belrobex.renren.v2.ui.mine.pop.RewardAdPop
import com.belrobex.renren.v2.ui.mine.vm.MineVM
import com.belrobex.renren.v2.ui.video.MovieDetailActivity
import com.belrobex.renren.v2.utils.AppUtils
import com.belrobex.renren.v2.utils.ImageUtils
import com.belrobex.renren.v2.utils.PopUtils

/**
 * 我的
 */
class MineFragment : BaseUiFragment<MineVM>() {
    /**
     * Every use below goes through binding?., so any UI update is skipped when the delegate yields
     * null.
     */
    private val binding by viewBinding(FmMineBinding::bind)

    //历史记录适配器
    private val historyAdapter = MineHistoryAdapter()

    init {
        // This runs once per fragment instance, before any view exists, so recreating the view
        // keeps the same adapter and listener.
        historyAdapter.setOnItemClickListener(::onHistoryItemClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_mine
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout manager is horizontal, so history items scroll sideways in one row.
        binding?.historyList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.historyList?.adapter = historyAdapter

        initClickListeners()
    }

    override fun onVisible() {
        super.onVisible()
        // The ad is reloaded every time the fragment becomes visible, not only when its view is
        // created.
        loadAd()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        //监听历史记录数据变化
        HistoryRecordManager.getPlayHistoryLiveData().observe(viewLifecycleOwner) {
            // toMutableList gives the adapter a new list of its own instead of the one held by the
            // LiveData.
            historyAdapter.setList(it.toMutableList())
        }
        //监听用户信息变化
        UserManager.userInfoData().observe(viewLifecycleOwner) {
            // A null user means logged out, so the fixed strings and the app logo replace any
            // account data shown before.
            if (it == null) {
                //用户未登录
                binding?.tvName?.text = getString(R.string.mine_account_default)
                binding?.tvDesc?.text = getString(R.string.mine_account_name)
                binding?.ivHead?.setImageResource(R.mipmap.logo)
            } else {
                //用户已登录
                binding?.tvName?.text = it.account
                binding?.tvDesc?.text = it.userName
                binding?.let { vb ->
                    val headImgUrl = it.headImgUrl
                    val ivHead = vb.ivHead
                    // The head image value is handed to ImageUtils.setBase64Image with the
                    // ImageView, and that helper draws it.
                    ImageUtils.setBase64Image(headImgUrl, ivHead)
                }
            }
        }
        //监听分享地址
        viewModel.shareEvent().observe(viewLifecycleOwner) { shareUrl ->
            if (shareUrl == null) return@observe
            // With no context nothing is shown; the share URL is only launched if the user
            // confirms the dialog.
            context?.let {
                PopUtils.showShareDialog(it, object : PopUtils.ActionListener {
                    override fun onConfirm() {
                        AppUtils.launch(it, shareUrl)
                    }
                })
            }
        }
        //监听打开广告
        viewModel.rewardAdEvent().observe(viewLifecycleOwner) {
            // Null events are ignored, so only a real count reaches the popup.
            if (it == null) return@observe
            showRewardAd(it)
        }

        //监听信息中心红点显示状态
        LiveEventBus.get("event_red_dot", Int::class.java).observe(viewLifecycleOwner) {
            // Any value on this channel shows the dot, whatever the count; only the clear channel
            // hides it.
            showRedDot(it)
        }
        LiveEventBus.get("event_clear_red_dot", Boolean::class.java).observe(viewLifecycleOwner) {
            hideRedDot(it)
        }
    }

    /**
     * 显示信息中心红点
     */
    private fun showRedDot(unreadCount: Int?) {
        binding?.redDot?.visibility = View.VISIBLE
    }

    /**
     * 隐藏信息中心红点
     */
    private fun hideRedDot(flesh: Boolean?) {
        binding?.redDot?.visibility = View.GONE
    }

    private fun initClickListeners() {
        //点击信息中心
        binding?.fmMsg?.setOnClickListener(::onMsgClick)
        //历史记录
        binding?.ivHistory?.setOnClickListener(::onHistoryClick)
        //收藏
        binding?.tvFav?.setOnClickListener(::onFavClick)
        //登录
        binding?.clLogin?.setOnClickListener(::onLoginClick)
        //设置
        binding?.tvSetting?.setOnClickListener(::onSettingClick)
        //赞助
        binding?.tvSponsor?.setOnClickListener(::onSponsorClick)
        //分享
        binding?.tvShare?.setOnClickListener(::onShareClick)
        //反馈
        binding?.tvFeedback?.setOnClickListener(::onFeedbackClick)
    }

    /**
     * 同步广告的选中状态
     */
    fun setAdVisible(isSelected: Boolean) {
        // This is public, so the host can pass the page's selected state on to the ad view.
        binding?.adView?.setIsResume(isSelected)
    }

    /**
     * 加载广告
     */
    fun loadAd() {
        binding?.adView?.load()
    }

    override fun onResume() {
        super.onResume()
        //刷新历史记录显示状态
        if (HistoryRecordManager.historyCount() > 0) {
            binding?.clRecord?.visibility = View.VISIBLE
            binding?.historyList?.smoothScrollToPosition(0)
        } else {
            binding?.clRecord?.visibility = View.GONE
        }
    }

    /**
     * 点击信息中心
     */
    private fun onMsgClick(view: View) {
        MsgFragment.start(view.context)
    }

    /**
     * 播放历史item点击
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is cast to a nullable PlayHistoryBean and passed to MovieDetailActivity.start
        // as is.
        MovieDetailActivity.start(context, adapter.getItem(position) as PlayHistoryBean?)
    }

    /**
     * 历史记录
     */
    private fun onHistoryClick(view: View) {
        PlayHistoryFragment.start(view.context)
    }

    /**
     * 收藏
     */
    private fun onFavClick(view: View) {
        // Favourites, settings and feedback share this gate: a logged-out tap opens LoginFragment
        // instead.
        if (UserManager.isLogin())
            FavFragment.start(view.context)
        else
            LoginFragment.start(view.context)
    }

    /**
     * 登录
     */
    private fun onLoginClick(view: View) {
        // When the user is already logged in, tapping the login area does nothing.
        if (UserManager.isLogin()) return
        LoginFragment.start(view.context)
    }

    /**
     * 设置
     */
    private fun onSettingClick(view: View) {
        if (UserManager.isLogin())
            BaseFmContainerActivity.start(view.context, SettingFragment::class.java)
        else
            LoginFragment.start(view.context)
    }

    /**
     * 赞助
     */
    private fun onSponsorClick(view: View) {
        viewModel.sponsor()
    }

    /**
     * 分享
     */
    private fun onShareClick(view: View) {
        // Nothing is shown here; the only share UI in this fragment is the dialog opened by the
        // shareEvent observer.
        viewModel.share()
    }

    /**
     * 反馈
     */
    private fun onFeedbackClick(view: View) {
        if (UserManager.isLogin())
            FeedBackFragment.start(view.context)
        else
            LoginFragment.start(view.context)
    }

    /**
     * 奖励广告弹框
     */
    private fun showRewardAd(adNum: Int) {
        context?.let {
            // isDestroyOnDismiss(true) drops the popup when it closes, so each event builds a new
            // RewardAdPop with its own adNum.
            XPopup.Builder(it)
                .isDestroyOnDismiss(true)
                .asCustom(RewardAdPop(it, adNum))
                .show()
        }
    }
}
