/*
 * Shows the play history as a vertical list: the view step sets up a title bar with a back action
 * and a RecyclerView bound to a single adapter, and the observable step hands that adapter each
 * non-null list pushed by HistoryRecordManager's play-history LiveData. The fragment is opened
 * inside BaseFmContainerActivity, so going back finishes that host activity.
 */
package com.belrobex.renren.v2.ui.home

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blued.android.module.common.extensions.viewBindingFragment
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmPlayHistoryBinding
import com.belrobex.renren.v2.base.BaseUiFragment
import com.belrobex.renren.v2.manager.HistoryRecordManager
import com.belrobex.renren.v2.ui.home.adapter.PlayHistoryAdapter
import com.belrobex.renren.v2.ui.home.vm.PlayHistoryVM

/**
 * 播放历史页面
 */
class PlayHistoryFragment : BaseUiFragment<PlayHistoryVM>() {

    private val vb: FmPlayHistoryBinding? by viewBindingFragment()
    private val adapter: PlayHistoryAdapter = PlayHistoryAdapter()

    override fun initViewObservable() {
        super.initViewObservable()
        HistoryRecordManager.getPlayHistoryLiveData().observe(viewLifecycleOwner) {
            // Null emissions are skipped, so the list keeps its last content; a mutable copy is
            // handed over so the adapter does not hold the LiveData's own list.
            it?.let { adapter.setList(it.toMutableList()) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb?.titleView?.setTitle(getString(R.string.mine_movie_history))
        vb?.titleView?.setOnTitleActionListener { onBackClicked() }
        
        vb?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Item animations are off, so replacing the whole list does not animate each row.
        vb?.recyclerView?.itemAnimator = null
        vb?.recyclerView?.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_play_history
    }

    /**
     * 点击返回按钮
     */
    private fun onBackClicked() {
        activity?.finish()
    }

    companion object {
        /**
         * 入口跳转
         */
        fun start(context: Context) {
            BaseFmContainerActivity.start(context, PlayHistoryFragment::class.java)
        }
    }
}
