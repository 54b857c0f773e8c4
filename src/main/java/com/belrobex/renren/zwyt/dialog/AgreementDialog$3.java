/*
 * A clickable text span that, when tapped, opens a web view from the owning dialog's context,
 * using the userAgreement key and a fixed page title.
 */
package com.belrobex.renren.zwyt.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrobex.renren.ui.AccountUtils;

class AgreementDialog$3 extends ClickableSpan {
   final  AgreementDialog dialog;

    AgreementDialog$3(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        AccountUtils.openWebView(dialog.getContext(), "userAgreement", "平台免责声明");

    }
}
