package com.belrobex.renren.v2.ui.home.vm

import android.app.Application
import com.desi.loan.kilat.pro.money.base.BaseViewModel

/** The play history page's view model (the list itself is HistoryRecordManager's). */
class PlayHistoryVM(app: Application) : BaseViewModel(app)
