package com.belrobex.renren.zwyt.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;

/**
 * Presenter of the team withdrawal review; the drama search screen uses it as its pair too.
 */
public class MyTeamWithdrawalReviewPresenter extends BasePresenter<MyTeamWithdrawalReviewContract.View> implements MyTeamWithdrawalReviewContract.Presenter {

    public MyTeamWithdrawalReviewPresenter(Context context, MyTeamWithdrawalReviewContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }
}
