/*
 * Gathers this section's network calls so that callers get SystemBaseBean results from one place.
 * Each method builds a service with the inherited createApi and runs the call inside the inherited
 * request block. The favourites list and share address come from HomeApiService; every other call
 * uses MineApiService.
 */
package com.belrobex.renren.v2.ui.mine.api

import com.belrobex.renren.bean.SystemBaseBean
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.belrobex.renren.v2.ui.home.api.HomeApiService
import com.belrobex.renren.v2.ui.home.api.HomeRepository
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.login.model.LoginBody
import com.belrobex.renren.v2.ui.login.model.UserInfo
import com.belrobex.renren.v2.ui.mine.model.FeedBackBody
import com.belrobex.renren.v2.ui.mine.model.MsgData
import com.belrobex.renren.v2.ui.mine.resp.MsgDetailResp

/**
 * Inherits request and createApi from HomeRepository and keeps no state of its own.
 */
class MineRepository : HomeRepository() {
    suspend fun login(body: LoginBody): SystemBaseBean<UserInfo> =
        request { createApi(MineApiService::class.java).login(body) }

    suspend fun logout(): SystemBaseBean<Boolean> = request { createApi(MineApiService::class.java).logout() }

    // 意见反馈
    suspend fun submitFeedback(content: String): SystemBaseBean<Boolean> = request {
        // Only content is set on the FeedBackBody, so its other fields keep their defaults.
        createApi(MineApiService::class.java).saveFeedback(FeedBackBody().apply {
            this.content = content
        })
    }

    // 我的收藏列表
    suspend fun getFavList(current: Int, size: Int): SystemBaseBean<BasePagesResp<VodHomeResp.Movie>> =
        request { createApi(HomeApiService::class.java).getCollectPage(current, size) }

    // 系统消息详情
    suspend fun getMsgDetail(msgId: String): SystemBaseBean<MsgDetailResp> =
        request { createApi(MineApiService::class.java).getMsgDetail(msgId) }

    // 系统消息列表
    suspend fun getMsgList(current: Int, size: Int): SystemBaseBean<BasePagesResp<MsgData>> =
        request { createApi(MineApiService::class.java).getMsgList(current, size) }

    /**
     * The Int is passed through unchanged, and the caller decides what it means.
     */
    suspend fun getRedDot(): SystemBaseBean<Int> =
        request { createApi(MineApiService::class.java).getRedDot() }

    // 获取分享地址
    suspend fun getShareUrl(): SystemBaseBean<String> =
        request { createApi(HomeApiService::class.java).getShareUrl() }

    // 赞助广告数量
    suspend fun getSponsorAdNum(): SystemBaseBean<Int> =
        request { createApi(MineApiService::class.java).getSponsorAdNum() }
}
