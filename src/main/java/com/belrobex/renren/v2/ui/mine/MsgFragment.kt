/*
 * The message center list. Paging, loading and display come from BaseListFragment; this class only
 * turns on the title bar, supplies MsgAdapter and sets the title text. When the fragment is
 * destroyed it asks MsgRedLoopTask to check the red dot at once.
 */
package com.belrobex.renren.v2.ui.mine

import android.content.Context
import android.os.Bundle
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListFragment
import com.belrobex.renren.v2.base.config.ListConfig
import com.belrobex.renren.v2.task.MsgRedLoopTask
import com.belrobex.renren.v2.ui.mine.adapter.MsgAdapter
import com.belrobex.renren.v2.ui.mine.model.MsgData
import com.belrobex.renren.v2.ui.mine.vm.MsgVM

class MsgFragment: BaseListFragment<MsgVM, MsgData>() {

    companion object {
        fun start(context: Context?) {
            // No arguments are passed; the list gets all its data from MsgVM.
            BaseFmContainerActivity.start(context, MsgFragment::class.java)
        }
    }

    override fun createConfig(): ListConfig {
        return super.createConfig().apply {
            // The title bar is turned on here so that the titleView set up in initView is shown.
            titleVisible = true
        }
    }

    override fun createAdapter(): MsgAdapter {
        return MsgAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        titleView.setTitle(getString(R.string.msg_center))
    }

    override fun onDestroy() {
        super.onDestroy()
        //页面关闭时主动刷新消息中心红点状态
        MsgRedLoopTask.requestRedDotImmediately()
    }
}
