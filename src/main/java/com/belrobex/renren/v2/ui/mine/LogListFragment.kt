/*
 * Lists log file names as plain strings from LogListVM, under a visible title. Tapping a row opens
 * LogDetailFragment with that name as its fileName argument.
 */
package com.belrobex.renren.v2.ui.mine

import android.content.Context
import android.os.Bundle
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.belrobex.renren.v2.base.BaseListFragment
import com.belrobex.renren.v2.base.config.ListConfig
import com.belrobex.renren.v2.ui.mine.adapter.LogAdapter
import com.belrobex.renren.v2.ui.mine.vm.LogListVM

class LogListFragment : BaseListFragment<LogListVM, String>() {

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.start(context, LogListFragment::class.java)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title is a fixed literal here, not a string resource.
        titleView.setTitle("日志")



    }


    /**
     * The title bar is switched on, or the title set above would not show.
     */
    override fun createConfig(): ListConfig {
        return super.createConfig()
                .apply { titleVisible = true }
    }

    override fun createAdapter(): LogAdapter {
        return LogAdapter().apply {
            // Each item is a String, so the cast gives the file name that LogDetailFragment reads
            // back.
            setOnItemClickListener { adapter, _, position ->
                LogDetailFragment.start(context, adapter.getItem(position) as String)
            }
        }
    }
}
