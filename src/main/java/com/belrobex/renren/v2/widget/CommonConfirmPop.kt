/*
 * Centered XPopup dialog that fills a title, message and confirm label from its constructor
 * arguments. On confirm it closes itself and calls the listener's onConfirm.
 */
package com.belrobex.renren.v2.widget

import android.content.Context
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.lxj.xpopup.core.CenterPopupView
import com.belrobex.renren.R
import com.belrobex.renren.databinding.PopConfirmHintBinding
import com.belrobex.renren.v2.utils.PopUtils

class CommonConfirmPop(
    context: Context,
    val title: String,
    val msg: String,
    val listener: PopUtils.ActionListener,
    private val confirmText: String
) : CenterPopupView(context) {

    private val vbProperty = PopViewBindingProperty(PopConfirmHintBinding::inflate)
    private val vb by vbProperty

    override fun getImplLayoutId(): Int = R.layout.pop_confirm_hint


    override fun onCreate() {
        super.onCreate()
        // vb is nullable, so when no binding is available the texts and the click listener are
        // silently skipped.
        vb?.apply {
            tvTitle.text = title
            tvMsg.text = msg
            tvConfirm.text = confirmText
        }
        vb?.tvConfirm?.setOnClickListener {
            // dismiss() runs before listener.onConfirm().
            dismiss()
            listener.onConfirm()
        }
    }

}
