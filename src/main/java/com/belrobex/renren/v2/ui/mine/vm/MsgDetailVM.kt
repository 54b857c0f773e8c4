/*
 * loadDetail makes two calls in order: it fetches the message and publishes it, then asks for the
 * unread count. Because elvis binds tighter than ==, the check is (data ?: 0) == 0. So a count of
 * 0 or a null count posts event_clear_red_dot, while a count of 3 posts nothing. Failures have no
 * error handler here.
 */
package com.belrobex.renren.v2.ui.mine.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrobex.renren.v2.ui.mine.api.MineRepository
import com.belrobex.renren.v2.ui.mine.resp.MsgDetailResp
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/** A message; reading it marks it read, so the unread dot is asked for again. */
class MsgDetailVM(app: Application) : BaseViewModel(app) {
    private val repository = MineRepository()
    private val detail = MutableLiveData<MsgDetailResp?>()

    fun detail(): LiveData<MsgDetailResp?> = detail

    fun loadDetail(id: String) {
        launch {
            detail.value = repository.getMsgDetail(id).data
            if (repository.getRedDot().data ?: 0 == 0) {
                LiveEventBus.get("event_clear_red_dot", Boolean::class.java).post(true)
            }
        }
    }
}
