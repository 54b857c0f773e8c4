/*
 * Bridges a dialog button press to an ad: any click, whatever the flag passed in, makes the
 * fragment try its full-screen video ad and then closes the dialog.
 */
package com.belrobex.renren.ui.igo.main_my;

import com.belrobex.renren.utils.dialog.HongBaoBtnDialog2;

class MainRenWuFragment$10 implements HongBaoBtnDialog2.OnButtonClicked {
    MainRenWuFragment fragment;

    MainRenWuFragment$10(MainRenWuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(boolean b, HongBaoBtnDialog2 hongBaoBtnDialog2) {
        MainRenWuFragment.showVideoAdAfterDialog(this.fragment);
        hongBaoBtnDialog2.dismiss();
    }
}
