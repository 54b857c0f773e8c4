/*
 * Wraps the HomeApiService endpoints for the home page, categories, updates, ad time, drama
 * unlocks, movie detail, collecting and danmaku. Each method passes its service call to
 * BaseRepository.request, which runs it on the IO dispatcher and throws when the answer is not a
 * success. The method then returns the answer's data, which can itself be null.
 */
package com.belrobex.renren.v2.ui.home.api

import com.belrobex.renren.v2.net.BaseRepository
import com.belrobex.renren.v2.ui.home.api.resp.CategoryListResp
import com.belrobex.renren.v2.ui.home.api.resp.CheckUpdateResp
import com.belrobex.renren.v2.ui.home.api.resp.DJUnlockResp
import com.belrobex.renren.v2.ui.home.api.resp.GetAdTimeResp
import com.belrobex.renren.v2.ui.home.api.resp.MovieCategory
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.belrobex.renren.v2.ui.home.model.CollectBody
import com.belrobex.renren.v2.ui.video.danmaku.model.SendDanmakuBody
import com.belrobex.renren.v2.ui.video.resp.DanmakuResp

/**
 * The home and player endpoints; each returns the answer's data (a non-success status throws).
 */
open class HomeRepository : BaseRepository() {

    /**
     * This is a getter, not a stored value, so each call asks createApi for a new proxy from the
     * shared Retrofit instance.
     */
    private val service get() = createApi(HomeApiService::class.java)

    suspend fun getVodHome(): VodHomeResp? = request { service.getVodHome() }.data

    suspend fun fetchHomeData(): List<MovieCategory>? = request { service.getVodCategories() }.data

    suspend fun fetchCategoryMovies(current: Int, size: Int, categoryId: String, query: HashMap<String, Any>): CategoryListResp? =
        request {
            // The query values are converted to strings for the service, so an Int 2 is sent as
            // "2". mapValues builds a new map, so the map passed in is not changed.
            service.getVodPage(current, size, categoryId, query.mapValues { it.value.toString() }.toMutableMap())
        }.data

    suspend fun fetchCheckUpdate(): CheckUpdateResp? = request { service.getVersion() }.data

    suspend fun fetchAdTime(): GetAdTimeResp? = request { service.getAdTime() }.data

    suspend fun fetchDjUnlockCount(): DJUnlockResp? = request { service.getAdService() }.data

    suspend fun getMovieDetail(id: String): MovieDetailResp? = request { service.getVodDetails(id) }.data

    suspend fun collect(body: CollectBody): Boolean? = request { service.saveCollect(body) }.data

    suspend fun getDanmaku(vodId: String, page: Int, size: Int): BasePagesResp<DanmakuResp>? =
        request { service.getBarragePage(vodId, page, size) }.data

    suspend fun sendDanmaku(body: SendDanmakuBody): Boolean? = request { service.saveBarrage(body) }.data
}
