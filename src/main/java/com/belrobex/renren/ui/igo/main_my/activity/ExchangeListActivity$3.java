/*
 * Input-dialog button callback. It packs applyStatus, orderId and the typed text into a
 * PostOrderBean; on confirm it submits the bean through the activity's presenter and schedules a
 * refresh; it always dismisses the dialog.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListPresenter;
import com.belrobex.renren.zwyt.bean.PostOrderBean;
import com.belrobex.renren.zwyt.dialog.EditTextBtnDialog;

class ExchangeListActivity$3 implements EditTextBtnDialog.OnButtonClicked {
      String orderId;
      String applyStatus;

      /**
       * Assigned by whoever creates this callback, like the two fields above; it must be set
       * before a confirm.
       */
      ExchangeListActivity activity;

      ExchangeListActivity$3() {
      }

      @Override
      public void onChoice(boolean confirm, EditTextBtnDialog dialog) {
         PostOrderBean postOrderBean = new PostOrderBean();
         postOrderBean.setApply_status(this.applyStatus);
         postOrderBean.setReasonType(dialog.getInputText());
         postOrderBean.setId(this.orderId);
         if (confirm) {
            ((MyExchangeListPresenter)this.activity.presenter).submitExchangeOrder(postOrderBean);
            // Only schedules a refresh 400 ms later; it does not wait for the submission result.
            ExchangeListActivity.refreshList(this.activity);
         }

         dialog.dismiss();
      }
   }
