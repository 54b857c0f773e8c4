/*
 * Each tap sends its own request. The result is posted to a SingleLiveEvent, which is exposed only
 * as read-only LiveData, so an observer gets it as a one-off event. share posts the URL and
 * sponsor posts the ad count, and either may be null when the response has no data. On failure the
 * error goes to ExceptionUtil and nothing is posted.
 */
package com.belrobex.renren.v2.ui.mine.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.belrobex.renren.v2.ui.mine.api.MineRepository
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.desi.loan.kilat.pro.money.base.SingleLiveEvent
import com.desi.loan.kilat.pro.money.net.ExceptionUtil

/** The mine page: the share URL and the sponsor ad count, each asked for on a tap. */
class MineVM(app: Application) : BaseViewModel(app) {
    private val repository = MineRepository()
    private val shareEvent = SingleLiveEvent<String?>()
    private val rewardAdEvent = SingleLiveEvent<Int?>()

    fun shareEvent(): LiveData<String?> = shareEvent

    fun rewardAdEvent(): LiveData<Int?> = rewardAdEvent

    fun share() {
        launch({ shareEvent.value = repository.getShareUrl().data }, error = { ExceptionUtil.handle(it) })
    }

    fun sponsor() {
        launch({ rewardAdEvent.value = repository.getSponsorAdNum().data }, error = { ExceptionUtil.handle(it) })
    }
}
