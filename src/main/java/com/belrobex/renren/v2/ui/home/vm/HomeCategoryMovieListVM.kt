/*
 * Loads one category's movies page by page: loadData requests currentPage with page size 9, the
 * set categoryId and queryParams, and passes each result to onPageLoaded.
 */
package com.belrobex.renren.v2.ui.home.vm

import android.app.Application
import com.belrobex.renren.v2.base.vm.BaseListViewModel
import com.belrobex.renren.v2.ui.home.api.HomeRepository
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp

class HomeCategoryMovieListVM(app: Application) : BaseListViewModel<VodHomeResp.Movie>(app) {

    /**
     * Read on every request, so filters changed here apply from the next loadData; categoryId must
     * be set before the first one.
     */
    val queryParams = HashMap<String, Any>()
    var categoryId = ""
    override val pageSize = 9

    private val repository = HomeRepository()

    override fun loadData() {
        loadCategoryMovies(categoryId)
    }

    private fun loadCategoryMovies(categoryId: String) {
        launch({
            // A null response skips onPageLoaded without calling onRequestFailed, which runs only
            // from the error callback.
            repository.fetchCategoryMovies(currentPage, pageSize, categoryId, queryParams)
                ?.also(::onPageLoaded)
        }, error = { onRequestFailed() })
    }
}
