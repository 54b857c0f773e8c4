package com.belrobex.renren.v2.ui.home.api

import com.belrobex.renren.bean.SystemBaseBean
import com.belrobex.renren.v2.ui.home.api.resp.AdSecretResp
import com.belrobex.renren.v2.ui.home.model.EcpmBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The ad endpoints: the ad platform secret and the eCPM report.
 */
interface AdApiService {
    @GET("/api/app/advert/getSecret")
    fun getAdSecret(): Call<SystemBaseBean<AdSecretResp>>

    @POST("/api/app/advert/ecpm")
    suspend fun postEcpm(@Body body: EcpmBody): SystemBaseBean<Boolean>
}
