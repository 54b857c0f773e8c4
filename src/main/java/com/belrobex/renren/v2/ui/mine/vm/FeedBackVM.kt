/*
 * The toast and finish run only after submitFeedback returns without throwing. On failure the
 * error goes to ExceptionUtil and the page stays open, so the typed text is kept.
 */
package com.belrobex.renren.v2.ui.mine.vm

import android.app.Application
import com.belrobex.renren.R
import com.belrobex.renren.v2.ui.mine.api.MineRepository
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.desi.loan.kilat.pro.money.net.ExceptionUtil
import com.desi.loan.kilat.pro.money.utils.ToastUtils

/** Sends a feedback text; the page closes when it is received. */
class FeedBackVM(app: Application) : BaseViewModel(app) {
    private val repository = MineRepository()

    fun submit(content: String) {
        launch({
            repository.submitFeedback(content)
            ToastUtils.show(R.string.feedback_success)
            finish()
        }, error = { ExceptionUtil.handle(it) })
    }
}
