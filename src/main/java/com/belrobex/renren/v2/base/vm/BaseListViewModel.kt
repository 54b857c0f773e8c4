/*
 * Holds the paging state for a list screen. refresh or loadMore moves currentPage before the
 * subclass's loadData runs, and loadData must finish by calling onPageLoaded or onRequestFailed.
 * Both post a LoadFinishData on loadFinish plus a finish-refresh flag. A failed load moves the
 * page back, so the next loadMore asks for the same page again.
 */
package com.belrobex.renren.v2.base.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.desi.loan.kilat.pro.money.base.BaseViewModel

/**
 * A paged list: refresh() loads page 1, loadMore() the next; loadData() fetches currentPage and
 * hands the page to onPageLoaded, or reports onRequestFailed.
 */
abstract class BaseListViewModel<M>(app: Application) : BaseViewModel(app) {

    /** The result of one page load. */
    class LoadFinishData<M>(private val page: Int, val isSuccess: Boolean, private val data: List<M>?, private val more: Boolean) {
        fun page(): Int = page
        fun getData(): List<M>? = data
        fun hasMore(): Boolean = more
    }

    val loadFinish = MutableLiveData<LoadFinishData<M>>()
    var currentPage = 1
    open val pageSize = 10

    abstract fun loadData()

    fun refresh() {
        currentPage = 1
        loadData()
    }

    fun loadMore() {
        currentPage++
        loadData()
    }

    fun onPageLoaded(resp: BasePagesResp<M>) {
        val records = resp.records ?: emptyList()
        // When the server sends a page count, "more" means pages remain: page 2 of 3 gives true.
        // Without a count, a full page means more may follow: 10 records with pageSize 10 gives
        // true, 7 records gives false.
        val more = if (resp.pages > 0) currentPage < resp.pages else records.size >= pageSize
        loadFinish.value = LoadFinishData(currentPage, true, records, more)
        uiChange.finishRefreshEvent.value = true
    }

    fun onRequestFailed() {
        val page = currentPage
        if (currentPage > 1) currentPage--
        loadFinish.value = LoadFinishData(page, false, null, true)
        uiChange.finishRefreshEvent.value = false
    }
}
