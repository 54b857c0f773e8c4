/*
 * Gives home-screen view models a shared repository and a nullable dataLiveData, which
 * HomeViewModel sets to null when its home load fails.
 */
package com.belrobex.renren.v2.ui.home.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.belrobex.renren.v2.ui.home.api.HomeRepository

open class BaseHomeViewModel(app: Application) : BaseViewModel(app) {
    protected val repository = HomeRepository()
    val dataLiveData = MutableLiveData<Any?>()
}
