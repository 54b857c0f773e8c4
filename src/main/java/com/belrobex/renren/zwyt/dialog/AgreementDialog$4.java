/*
 * A clickable text span that, when tapped, opens a web view from the owning dialog's context,
 * using the privacyAgreement key and its own fixed page title.
 */
package com.belrobex.renren.zwyt.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrobex.renren.ui.AccountUtils;

class AgreementDialog$4 extends ClickableSpan {
  final   AgreementDialog      dialog;

    AgreementDialog$4(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        AccountUtils.openWebView(dialog.getContext(), "privacyAgreement", "平台服务协议");

    }
}
