/*
 * A centred popup whose message text is filled in during onCreate. Its confirm button dismisses
 * the popup before calling listener.onConfirm, so the listener runs while the popup is already
 * closing. The binding is nullable and read with safe calls, so if it is absent the text and the
 * click handler stay unset.
 */
package com.belrobex.renren.v2.ui.mine.pop

import android.content.Context
import com.belrobex.renren.R
import com.belrobex.renren.databinding.PopMsgHintBinding
import com.belrobex.renren.v2.utils.PopUtils
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.lxj.xpopup.core.CenterPopupView

/**
 * A message with one confirm button; confirming closes it and calls the listener.
 */
class CommonMsgPop(
    context: Context,
    val msg: String,
    val listener: PopUtils.ActionListener
) : CenterPopupView(context) {

    private val vb by PopViewBindingProperty(PopMsgHintBinding::inflate)

    override fun getImplLayoutId(): Int = R.layout.pop_msg_hint

    override fun onCreate() {
        super.onCreate()
        vb?.tvMsg?.text = msg
        vb?.tvConfirm?.setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
    }
}
