/*
 * Declares the Retrofit endpoints for the home feed, categories, details, favourites, danmaku,
 * ads, version and sharing. Each one is a suspend function that returns its payload wrapped in
 * SystemBaseBean. GET endpoints pass their arguments as query parameters, and POST endpoints send
 * an object as the request body. getAdTime's packageName defaults to App.applicationIdString, so
 * Kotlin callers may leave it out.
 */
package com.belrobex.renren.v2.ui.home.api

import com.belrobex.renren.bean.SystemBaseBean
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.belrobex.renren.v2.ui.home.api.resp.CategoryListResp
import com.belrobex.renren.v2.ui.home.api.resp.CheckUpdateResp
import com.belrobex.renren.v2.ui.home.api.resp.DJUnlockResp
import com.belrobex.renren.v2.ui.home.api.resp.GetAdTimeResp
import com.belrobex.renren.v2.ui.home.api.resp.MovieCategory
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.home.model.CollectBody
import com.belrobex.renren.v2.ui.video.danmaku.model.SendDanmakuBody
import com.belrobex.renren.v2.ui.video.resp.DanmakuResp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomeApiService {
    /**
     * Takes no parameters and returns the whole home feed in one response.
     */
    @GET("/api/app/vod/getVodHome")
    suspend fun getVodHome(): SystemBaseBean<VodHomeResp>

    @GET("/api/app/vod/getNewVodCategory")
    suspend fun getVodCategories(): SystemBaseBean<MutableList<MovieCategory>>

    /**
     * Paging uses current and size. Each entry in queryMap is added as an extra query parameter,
     * which carries any further filters.
     */
    @GET("/api/app/vod/page")
    suspend fun getVodPage(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("categoryId") categoryId: String,
        @QueryMap queryMap: MutableMap<String, String>
    ): SystemBaseBean<CategoryListResp>

    @GET("/api/app/vod/newDetails")
    suspend fun getVodDetails(@Query("id") id: String): SystemBaseBean<MovieDetailResp>


    @POST("/api/app/collect/save")
    suspend fun saveCollect(@Body body: CollectBody): SystemBaseBean<Boolean>

    @GET("/api/app/vod/getVersion")
    suspend fun getVersion(): SystemBaseBean<CheckUpdateResp>

    @GET("/api/app/collect/page")
    suspend fun getCollectPage(@Query("current") current: Int, @Query("size") size: Int): SystemBaseBean<BasePagesResp<VodHomeResp.Movie>>

    /**
     * Fetches the danmaku for one video, one page at a time, using current and size.
     */
    @GET("/api/app/vod/barrage/page")
    suspend fun getBarragePage(
        @Query("vodId")vodId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): SystemBaseBean<BasePagesResp<DanmakuResp>>

    /**
     * Sends a new danmaku as the request body, and the Boolean carries the server's result.
     */
    @POST("/api/app/vod/barrage/save")
    suspend fun saveBarrage(
        @Body body: SendDanmakuBody
    ): SystemBaseBean<Boolean>

    //解锁信息
    @GET("/api/app/video/getAdService")
    suspend fun getAdService(): SystemBaseBean<DJUnlockResp>

    // 广告时间获取
    @GET("/api/app/apkconfig/getAdTime")
    suspend fun getAdTime(@Query("packageName") packageName: String = App.applicationIdString): SystemBaseBean<GetAdTimeResp>

    /**
     * Takes no arguments, and the share link comes back as a plain string inside SystemBaseBean.
     */
    @GET("/api/app/vod/getShareUrl")
    suspend fun getShareUrl(): SystemBaseBean<String>
}
