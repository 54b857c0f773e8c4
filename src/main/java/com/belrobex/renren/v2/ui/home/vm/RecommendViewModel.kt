/*
 * Loads the home page video data through the inherited repository and publishes each non-null
 * result in vodHome for the screen to observe.
 */
package com.belrobex.renren.v2.ui.home.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp

class RecommendViewModel(
    app: Application
) : BaseHomeViewModel(app) {
    val vodHome = MutableLiveData<VodHomeResp>()

    fun loadVodHome() {
        launch(  {
            repository.getVodHome()?.let {
                vodHome.value = it
            }
        },{
            errorData.value = null
        })
    }
}
