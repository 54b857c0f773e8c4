package com.belrobex.renren.v2.ui.login.vm

import android.app.Application
import com.desi.loan.kilat.pro.money.base.BaseViewModel

/** The web page's view model (the page itself is the WebView's). */
class WebVM(app: Application) : BaseViewModel(app)
