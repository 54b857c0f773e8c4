/*
 * Button handler for an update dialog: the right button opens the stored path through the
 * fragment's view intent.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.text.TextUtils;

import com.belrobex.renren.utils.dialog.UpdateBtnDialog;

class MainWoDeFragment1$18 implements UpdateBtnDialog.OnButtonClicked {
    MainWoDeFragment1 fragment;
    String title;
    String path;

    @Override
    public void onClicked(boolean isRight, UpdateBtnDialog dialog) {
        if (isRight) {
            MainWoDeFragment1.launchUrl(this.fragment, this.path);
        }
        // With a null or empty title, the dialog stays open after either button.
        if (!TextUtils.isEmpty(this.title)) {
            dialog.dismiss();
        }
    }
}
