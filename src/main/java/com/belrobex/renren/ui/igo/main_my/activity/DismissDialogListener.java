/*
 * Closes a ParticiPateOnDialog whenever any of its buttons is clicked, ignoring which button it
 * was.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import com.belrobex.renren.utils.dialog.ParticiPateOnDialog;

class DismissDialogListener implements ParticiPateOnDialog.OnButtonClicked {
    @Override
    public void onButtonClick(boolean result, ParticiPateOnDialog dialog) {
        dialog.dismiss();
    }
}
