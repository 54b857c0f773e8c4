/*
 * Declares the Retrofit endpoints for this section: paged messages, the red-dot value, message
 * detail, sponsor ad count, account login, logout and feedback. Each endpoint is a suspend call
 * whose result is wrapped in SystemBaseBean.
 */
package com.belrobex.renren.v2.ui.mine.api

import com.belrobex.renren.bean.SystemBaseBean
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.belrobex.renren.v2.ui.login.model.LoginBody
import com.belrobex.renren.v2.ui.login.model.UserInfo
import com.belrobex.renren.v2.ui.mine.model.FeedBackBody
import com.belrobex.renren.v2.ui.mine.model.MsgData
import com.belrobex.renren.v2.ui.mine.resp.MsgDetailResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MineApiService {
    // 系统消息列表
    @GET("/api/app/message/page")
    suspend fun getMsgList(
        @Query("current") current: Int,
        @Query("size") size: Int
    ): SystemBaseBean<BasePagesResp<MsgData>>

    /**
     * The red-dot result comes back as an Int, not a Boolean.
     */
    @GET("/api/app/message/getRedDot")
    suspend fun getRedDot(): SystemBaseBean<Int>

    // 系统消息详情
    @GET("/api/app/message/details")
    suspend fun getMsgDetail(@Query("id") msgId: String): SystemBaseBean<MsgDetailResp>

    /**
     * The sponsor ad count arrives as an Int inside the wrapper.
     */
    @GET("/api/app/ecpm/getAdNum")
    suspend fun getSponsorAdNum(): SystemBaseBean<Int>

    // 账号密码登录（新账号即注册）
    @POST("/api/app/oauth/loginByAccount")
    suspend fun login(@Body body: LoginBody): SystemBaseBean<UserInfo>

    @GET("/api/app/oauth/doLogout")
    suspend fun logout(): SystemBaseBean<Boolean>

    // 意见反馈
    @POST("/api/app/feedback/save")
    suspend fun saveFeedback(@Body body: FeedBackBody): SystemBaseBean<Boolean>
}
