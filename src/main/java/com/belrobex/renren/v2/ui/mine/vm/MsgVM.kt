/*
 * Fetches one page of messages from MineRepository for the page given by currentPage and pageSize,
 * and hands it to the list base class.
 */
package com.belrobex.renren.v2.ui.mine.vm

import android.app.Application
import com.belrobex.renren.v2.base.vm.BaseListViewModel
import com.belrobex.renren.v2.ui.mine.api.MineRepository
import com.belrobex.renren.v2.ui.mine.model.MsgData

class MsgVM(app: Application) : BaseListViewModel<MsgData>(app) {

    private val repository = MineRepository()

    override fun loadData() {
        launch(
            block = {
                repository.getMsgList(currentPage, pageSize).data?.let { onPageLoaded(it) }
            },
            error = { onRequestFailed() },
        )
    }
}
