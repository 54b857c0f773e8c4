/*
 * Wraps the AdApiService ad endpoints in BaseRepository's request helper. One call fetches the
 * ad-platform secrets and the other reports an eCPM value.
 */
package com.belrobex.renren.v2.ui.home.api

import com.belrobex.renren.bean.SystemBaseBean
import com.belrobex.renren.v2.net.BaseRepository
import com.belrobex.renren.v2.ui.home.api.resp.AdSecretResp
import com.belrobex.renren.v2.ui.home.model.EcpmBody
import retrofit2.await

class AdRepository : BaseRepository() {

    /**
     * 广告平台秘钥
     */
    suspend fun getAdSecret(): SystemBaseBean<AdSecretResp> {
        return request {
            // This call is awaited as a Retrofit Call, whereas postEcpm returns the service result
            // directly.
            createApi(AdApiService::class.java).getAdSecret().await()
        }
    }

    /**
     * 上报 eCpm
     */
    suspend fun postEcpm(body: EcpmBody): SystemBaseBean<Boolean> {
        return request {
            createApi(AdApiService::class.java).postEcpm(body)
        }
    }
}
