/*
 * Backs the movie detail screen: it loads the detail into detailLiveData, sends collect requests
 * and feeds danmaku into DanmakuHelper. Danmaku pages are fetched one after another, with page and
 * movieId kept in fields between the chained calls. A sent danmaku is shown locally only once the
 * server reports success.
 */
package com.belrobex.renren.v2.ui.video.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp
import com.belrobex.renren.v2.ui.home.model.CollectBody
import com.belrobex.renren.v2.ui.home.vm.BaseHomeViewModel
import com.belrobex.renren.v2.ui.video.danmaku.DanmakuHelper
import com.belrobex.renren.v2.ui.video.danmaku.model.SendDanmakuBody

class MovieDetailVM(app: Application) : BaseHomeViewModel(app) {

    val detailLiveData = MutableLiveData<MovieDetailResp>()

    private var page = 1
    private var movieId = ""

    fun collectMovie(movieId: String?, collect: Int) {
        launch {
            repository.collect(CollectBody().apply {
                this.id = movieId ?: ""
                this.collect = collect
            })
        }
    }

    fun loadDanmaku(id: String?) {
        movieId = id ?: ""
        launch {
            // Requests 100 records per page, and a null response or an empty record list ends the
            // chain.
            repository.getDanmaku(movieId, page, 100)?.apply {
                val records = this.records
                if (!records.isNullOrEmpty()) {
                    DanmakuHelper.updateData(records.sortedBy { it.createTime }.map {
                        DanmakuHelper.createItem(it.content, it.createTime)
                    })
                    // More pages remain: request the next one
                    if (page < this.pages) {
                        // Trace: with 3 pages, page goes 1, 2, 3, and at 3 the check page < pages
                        // fails, so loading stops.
                        page = this.current + 1
                        loadDanmaku(movieId)
                    }
                }
            }
        }
    }

    fun loadMovieDetail(id: String) {
        launch {
            repository.getMovieDetail(id)?.apply {
                detailLiveData.value = this
            }
        }
    }

    fun sendDanmaku(content: String, id: String?) {
        launch {
            // The time is taken before the request so the local echo uses the same time that is
            // sent to the server.
            val time = DanmakuHelper.currentTime()
            repository.sendDanmaku(SendDanmakuBody().apply {
                this.content = content
                vodId = id ?: ""
                sendTime = time
            })?.apply {
                if (this) {
                    DanmakuHelper.send(content, time)
                }
            }
        }
    }
}
