/*
 * Closes the dialog on any button result: onResult ignores the value of confirm and simply
 * dismisses the dialog it is handed.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import com.belrobex.renren.utils.dialog.HongBaoBtnDialog;

class DismissOnButtonClicked implements HongBaoBtnDialog.OnButtonClicked {
    DismissOnButtonClicked() {
    }

    @Override // com.belrobex.renren.utils.dialog.HongBaoBtnDialog.OnButtonClicked
    public void onResult(boolean confirm, HongBaoBtnDialog dialog) {
        dialog.dismiss();
    }
}
