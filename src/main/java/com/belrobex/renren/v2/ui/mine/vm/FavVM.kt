/*
 * Loads one page of favourites each time loadData runs, using the base list's currentPage and
 * pageSize. A null data field hands nothing on, and a failed request goes to onRequestFailed.
 */
package com.belrobex.renren.v2.ui.mine.vm

import android.app.Application
import com.belrobex.renren.v2.base.vm.BaseListViewModel
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.mine.api.MineRepository

/** The favourites, paged. */
class FavVM(app: Application) : BaseListViewModel<VodHomeResp.Movie>(app) {
    private val repository = MineRepository()

    override fun loadData() {
        launch({
            repository.getFavList(currentPage, pageSize).data?.let { onPageLoaded(it) }
        }, error = { onRequestFailed() })
    }
}
