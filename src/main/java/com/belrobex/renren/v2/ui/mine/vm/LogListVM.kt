/*
 * Lists the crash log file names from CrashHandler as one page. pageSize is the largest Int and
 * pages is set to 1, so the base list never asks for a second page.
 */
package com.belrobex.renren.v2.ui.mine.vm

import android.app.Application
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.belrobex.renren.v2.base.vm.BaseListViewModel
import com.demon.crash.CrashHandler

/** The crash log file names, newest first, on one page. */
class LogListVM(app: Application) : BaseListViewModel<String>(app) {
    override val pageSize = Int.MAX_VALUE

    override fun loadData() {
        onPageLoaded(BasePagesResp<String>().apply {
            records = CrashHandler.getLogs(App.getInstance()).map { it.name }
            pages = 1
        })
    }
}
