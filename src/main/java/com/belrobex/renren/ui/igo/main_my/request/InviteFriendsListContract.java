/*
 * Declares the invite friends screen contract: the view must display an invited friend count and
 * open activities, and the presenter adds nothing.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Intent;

import com.belrobex.renren.base.IBasePresenter;
import com.belrobex.renren.base.IBaseView;

public interface InviteFriendsListContract {
    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {


        void showFriendCount(Integer data);
        @Override
        void startActivity(Intent intent, Class cls);



    }


}
