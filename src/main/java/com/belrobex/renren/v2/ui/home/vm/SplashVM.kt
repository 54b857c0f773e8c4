/*
 * Requests the ad secret from an AdRepository it owns and exposes it through adSecret.
 */
package com.belrobex.renren.v2.ui.home.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.belrobex.renren.v2.ui.home.api.AdRepository
import com.belrobex.renren.v2.ui.home.api.resp.AdSecretResp

class SplashVM (app: Application) : BaseViewModel(app){
    private val repository = AdRepository()

    val adSecret = MutableLiveData<AdSecretResp>()

    fun loadAdSecret() {
        launch( {
            repository.getAdSecret().data?.let {
                adSecret.value = it
            }
        },{
            // This second launch block posts null, so observers must handle a missing value.
            adSecret.value = null
        })
    }

}
