/*
 * Presenter of the invite screen. start sends two independent requests, the user detail and the
 * page settings, whose answers may arrive in either order. A single handler serves both: its flag
 * routes a successful answer to showInviteCode or showShareSettings, a failing code shows the
 * server's message, and a thrown error is only printed.
 */
package com.belrobex.renren.zwyt.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.functions.Consumer;

/**
 * Presenter of the invite screen: loads the invite code and the share settings.
 */
public class TeamInviteFriendPresenter extends BasePresenter<TeamInviteFriendContract.View> implements TeamInviteFriendContract.Presenter {

    public TeamInviteFriendPresenter(Context context, TeamInviteFriendContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void start() {
        RetrofitFactory.getInstance().getApiService().getUserDetail(AccountUtils.getToken())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(answer(true), Throwable::printStackTrace);
        // This runs alongside the detail request, so the view must cope with the share settings
        // arriving first.
        RetrofitFactory.getInstance().getApiService().pageSetting(AccountUtils.getToken())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(answer(false), Throwable::printStackTrace);
    }

    private Consumer<SystemBaseBean<CYLoginBean>> answer(boolean inviteCode) {
        return response -> {
            if (response.getCode() != 1) {
                getView().showToast(response.getMessage());
            } else if (inviteCode) {
                getView().showInviteCode(response.getData());
            } else {
                getView().showShareSettings(response.getData());
            }
        };
    }
}
