package com.belrobex.renren.v2.net

import com.belrobex.renren.bean.SystemBaseBean
import com.belrobex.renren.net.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the v2 repositories: services come from the app's Retrofit client; a request runs on the
 * IO dispatcher and an answer whose status is not "success" is thrown as an error.
 */
open class BaseRepository {

    fun <T> createApi(service: Class<T>): T = RetrofitFactory.getInstance().retrofit.create(service)

    suspend fun <T> request(block: suspend () -> SystemBaseBean<T>): SystemBaseBean<T> {
        val resp = withContext(Dispatchers.IO) { block() }
        if (!resp.isSucceed) {
            throw IllegalStateException(resp.message ?: resp.status ?: "request failed")
        }
        return resp
    }
}
