/*
 * Dialog button callback that dismisses the dialog whether or not the user confirmed, with no
 * other action.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import com.belrobex.renren.utils.dialog.HongBaoBtnDialog;

class ExchangeManagementActivity$2 implements HongBaoBtnDialog.OnButtonClicked {
      ExchangeManagementActivity$2() {
      }

      @Override
      public void onResult(boolean confirm, HongBaoBtnDialog dialog) {
         dialog.dismiss();
      }
   }
