/*
 * Settings screen that shows the combined cache size, clears the cache after confirmation, opens
 * agreement pages in a web screen, logs out through the view model and, for two fixed user ids,
 * exposes a crash-log entry. initView drives everything in order: title, async cache size, log
 * entry, click listeners, then the ad load. The log entry step must run before the listeners are
 * attached.
 */
package com.belrobex.renren.v2.ui.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.demon.crash.CrashHandler
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmSettingBinding
import com.belrobex.renren.v2.base.BaseTitleFragment
import com.belrobex.renren.v2.manager.UserManager
import com.belrobex.renren.v2.ui.login.WebFragment
import com.belrobex.renren.v2.ui.login.vm.LoginVM
import com.belrobex.renren.v2.utils.PopUtils
import com.belrobex.renren.v2.utils.storage.WhaleStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//设置
/**
 * 设置
 */
class SettingFragment : BaseTitleFragment<LoginVM>() {
    override fun getLayoutId(): Int {
        return R.layout.fm_setting
    }

    /**
     * Lazily bound to the content view, so it is first touched in initView, after the view exists.
     */
    private val binding by lazy { FmSettingBinding.bind(getContentView()) }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        titleView.setTitle(getString(R.string.mine_setting))
        initCache()
        // Must precede initListeners: the log row only gets a click listener if this step has
        // filled tvLog.
        showLogEntry()
        initListeners()
        binding.adView.loadAd()
    }

    private fun initCache() {
        lifecycleScope.launch {
            // Both directory sizes are computed concurrently on IO; a detached fragment passes a
            // null directory to getDirSize.
            val external = async(Dispatchers.IO) {
                WhaleStorage.getDirSize(context?.externalCacheDir)
            }
            val internal = async(Dispatchers.IO) {
                WhaleStorage.getDirSize(context?.cacheDir)
            }

            // await suspends until both sizes are done; for example 1024 and 2048 bytes are summed
            // to 3072, then formatted.
            val totalSize = WhaleStorage.formatSize(external.await() + internal.await())
            // Needed because initCache is also called from the IO coroutine after clearing, and
            // the view must be touched on the main thread.
            withContext(Dispatchers.Main) {
                binding.tvCache.text = totalSize
            }
        }
    }

    private fun showLogEntry() {
        if (!UserManager.isLogin()) return
        when (UserManager.getUserId()) {
            "1122222", "1888125717988143106" -> {
                binding.itemLog.visibility = View.VISIBLE
                val logs = CrashHandler.getLogs(context)
                // For example three logs show "3"; with no logs the text stays empty, so
                // initListeners attaches no click listener.
                if (logs.isNotEmpty()) binding.tvLog.text = "${logs.size}"
            }
        }
    }

    private fun initListeners() {
        //退出登录
        binding.tvExit.setOnClickListener { showExitConfirm() }
        //清除缓存
        binding.rlClearCache.setOnClickListener { showClearCachePop() }
        //免责申明
        binding.rlDisclaimer.setOnClickListener {
            val url = "https://www.app-host.example/api/app/vod/getAgreementByType?type=3"
            WebFragment.start(
                it.context,
                getString(R.string.disclaimer),
                url
            )
        }
        //隐私协议
        binding.rlPrivateAgreement.setOnClickListener {
            val url = "https://www.app-host.example/api/app/vod/getAgreementByType?type=2"
            WebFragment.start(
                it.context,
                getString(R.string.private_agreement),
                url
            )
        }

        //日志
        if (binding.tvLog.text.isNullOrEmpty().not()) {
            binding.rlLog.setOnClickListener {
                LogListFragment.start(it.context)
            }
        }
    }

    /**
     *确认清除缓存
     **/
    private fun showClearCachePop() {
        // A detached fragment shows no dialog.
        val mContext = context ?: return
        PopUtils.showMessage(
            mContext,
            getString(R.string.hint_clear_cache),
            object : PopUtils.ActionListener {
                override fun onConfirm() {
                    // Clearing runs on IO, then initCache recomputes the size so the label
                    // reflects the emptied cache.
                    lifecycleScope.launch(Dispatchers.IO) {
                        WhaleStorage.clearCache(mContext)
                        initCache()
                    }
                }
            })
    }

    /**
     *确认是否退出登录
     **/
    private fun showExitConfirm() {
        val mContext = context ?: return
        PopUtils.showMessage(
            mContext,
            getString(R.string.confirm_exit),
            object : PopUtils.ActionListener {
                override fun onConfirm() {
                    // Logout is left to the view model; nothing on this screen changes here.
                    viewModel.logout()
                }
            })
    }
}
