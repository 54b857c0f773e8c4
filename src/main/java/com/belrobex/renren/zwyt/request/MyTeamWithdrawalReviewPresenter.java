/*
 * Presenter of the withdrawal review. start loads the user detail for the view, getWithdrawalList
 * returns pages of the juniors' withdrawals through the shared rows helper, and reviewWithdrawal
 * posts a decision. Both one-shot requests use the answer handler, whose flag decides whether
 * successful data goes to onLoginResult or only the server's message is shown.
 */
package com.belrobex.renren.zwyt.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.PostOrderBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the team withdrawal review; the drama search screen uses it as its pair too.
 */
public class MyTeamWithdrawalReviewPresenter extends BasePresenter<MyTeamWithdrawalReviewContract.View> implements MyTeamWithdrawalReviewContract.Presenter {

    public MyTeamWithdrawalReviewPresenter(Context context, MyTeamWithdrawalReviewContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /** The user detail (the dealer's figures) for the view, when logged in. */
    @Override
    public void start() {
        // No detail request is sent when the token is empty.
        if (AccountUtils.getToken().isEmpty()) {
            return;
        }
        RetrofitFactory.getInstance().getApiService().getUserDetail(AccountUtils.getToken())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(answer(true), Throwable::printStackTrace);
    }

    /** Juniors' withdrawals with the given status, one page. */
    public Observable getWithdrawalList(int page, int size, int status) {
        // The status picks which withdrawals are listed, for example 10 for those still in the
        // applied state. rows turns a refused answer into a toast and an empty list.
        return RetrofitFactory.getInstance().getApiService().juniorLists(page, status, AccountUtils.getToken())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .map(response -> MyTeamManagePresenter.rows(getView(), response));
    }

    /** Sends the decision (apply_status 20 approve, 30 refuse) with its reason. */
    public void reviewWithdrawal(PostOrderBean postOrderBean) {
        // The answer goes to answer(false), so a success only shows the server's message and
        // nothing here reloads the list.
        RetrofitFactory.getInstance().getApiService().juniorSubmit(RetrofitFactory.toRequestBody(postOrderBean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(answer(false), Throwable::printStackTrace);
    }

    /**
     * Code 1 means success. Errors thrown by either request bypass this handler and are only
     * printed.
     */
    private Consumer<SystemBaseBean<CYLoginBean>> answer(boolean detail) {
        return response -> {
            if (response.getCode() != 1) {
                getView().showToast(response.getMessage());
            } else if (detail) {
                getView().onLoginResult(response.getData());
            } else {
                getView().showToast(response.getMessage());
            }
        };
    }
}
