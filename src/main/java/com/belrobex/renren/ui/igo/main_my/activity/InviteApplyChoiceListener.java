/*
 * Turns the text typed into an EditTextBtnDialog into a PostOrderBean for one invite application.
 * It submits that bean through the owner activity's presenter and refreshes the owner's list; the
 * dialog closes either way.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import com.belrobex.renren.ui.igo.main_my.request.InviteFriendsListPresenter;
import com.belrobex.renren.zwyt.bean.PostOrderBean;
import com.belrobex.renren.zwyt.dialog.EditTextBtnDialog;

class InviteApplyChoiceListener implements EditTextBtnDialog.OnButtonClicked {
    String orderId;
    String applyStatus;
    /**
     * Must be set before a confirm click, because it is dereferenced then.
     */
    InviteFriendsListActivity owner;

    @Override
    public void onChoice(boolean result, EditTextBtnDialog dialog) {
        String choice = dialog.getInputText();
        PostOrderBean postBean = new PostOrderBean();
        postBean.setApply_status(applyStatus);
        postBean.setReasonType(choice);
        postBean.setId(orderId);

        if (result) {
            owner.presenter.submitPostOrder(postBean);
            InviteFriendsListActivity.refreshList(owner);
        }
        dialog.dismiss();
    }
}
