/*
 * Builds an XPopup loading popup for the given context; showing and dismissing it is left to the
 * caller.
 */
package com.desi.loan.kilat.pro.money.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * The app's loading popup.
 */
object DialogUtils {
    fun createLoading(context: Context): LoadingPopupView = XPopup.Builder(context).asLoading()
}
