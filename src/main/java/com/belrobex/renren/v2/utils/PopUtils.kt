/*
 * Shows XPopup dialogs: a confirm dialog with title, message and button text, a dialog with only a
 * message, and a share dialog that reuses the confirm popup with share strings. Each call builds
 * and shows a new popup and hands the listener to it.
 */
package com.belrobex.renren.v2.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.belrobex.renren.R
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.ui.mine.pop.CommonMsgPop
import com.belrobex.renren.v2.widget.CommonConfirmPop

object PopUtils {

    interface ActionListener {
        fun onConfirm()
    }

    fun showConfirm(
        context: Context, title: String, msg: String,
        listener: ActionListener,
        confirmText: String = App.getInstance().getString( R.string.btn_confirm)
    ) {
        XPopup.Builder(context)
            .asCustom(CommonConfirmPop(context, title, msg, listener, confirmText))
            .show()
    }

    fun showMessage(context: Context, msg: String, listener: ActionListener) {
        XPopup.Builder(context)
            .asCustom(CommonMsgPop(context, msg, listener))
            .show()
    }


    fun showShareDialog(
        context: Context, listener: ActionListener,
    ) {
        XPopup.Builder(context)
            .asCustom(CommonConfirmPop(context,
                context.getString(R.string.mine_share),
                context.getString(R.string.pop_share_desc),
                listener,
                context.getString(R.string.pop_share_btn),
            ))
            .show()
    }
}
