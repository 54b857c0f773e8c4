package com.belrobex.renren.v2.ui.login.vm

import android.app.Application
import com.belrobex.renren.R
import com.belrobex.renren.v2.manager.UserManager
import com.belrobex.renren.v2.ui.login.model.LoginBody
import com.belrobex.renren.v2.ui.mine.api.MineRepository
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.desi.loan.kilat.pro.money.net.ExceptionUtil
import com.desi.loan.kilat.pro.money.utils.ToastUtils

/** Log in (an unknown account is registered) and log out; the page closes when done. */
class LoginVM(app: Application) : BaseViewModel(app) {
    private val repository = MineRepository()

    fun login(account: String, password: String) {
        launch({
            repository.login(LoginBody(account, password)).data?.let {
                UserManager.login(it)
                ToastUtils.show(R.string.login_success)
                finish()
            }
        }, error = { ExceptionUtil.handle(it) })
    }

    fun logout() {
        // The account is cleared once the request has returned, so that it still carries the token.
        launch({
            repository.logout()
        }, error = {}).invokeOnCompletion {
            UserManager.logout()
            finish()
        }
    }
}
