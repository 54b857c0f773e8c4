/*
 * Shows a bottom sheet with a text field and a send button, and passes non-empty text to the
 * caller's clickListener. onShow focuses the field so typing can begin at once.
 */
package com.belrobex.renren.v2.ui.video.pop

import android.content.Context
import android.view.View
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.lxj.xpopup.core.BottomPopupView
import com.belrobex.renren.R
import com.belrobex.renren.databinding.PopSendDanmakuBinding

class PopSendDanmaku(context: Context, private val clickListener: View.OnClickListener) :
    BottomPopupView(context) {

    private val vb:PopSendDanmakuBinding?by PopViewBindingProperty<PopSendDanmakuBinding>{
        PopSendDanmakuBinding.bind(it.popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_send_danmaku
    }

    override fun onCreate() {
        super.onCreate()
        vb?.tvSend?.setOnClickListener {
            // An empty or missing field leaves the sheet open and does not notify the listener.
            if (vb?.et?.text.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // The text reaches clickListener as the view's tag, set before dismiss() and onClick, so the
            // listener must read it from the tag.
            it.tag = vb?.et?.text.toString()
            dismiss()
            clickListener.onClick(it)
        }
    }

    override fun onShow() {
        super.onShow()
        // Runs on every show, so the field regains focus each time the sheet reopens.
        vb?.et?.requestFocus()
    }

}
