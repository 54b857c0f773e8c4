/*
 * Presenter of the team screens. start fetches the user detail once and gives it to the view as
 * the team summary, while the list methods return observables of member pages for the caller to
 * subscribe to. The static rows helper, also used by the withdrawal review presenter, turns a
 * dealer list answer into plain rows, so both screens get an empty list rather than null.
 */
package com.belrobex.renren.zwyt.request;

import android.content.Context;
import android.text.TextUtils;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.MyWithdrawalInfoBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the team screens: the team figures (user detail) and the team members by level.
 */
public class MyTeamManagePresenter extends BasePresenter<MyTeamManageContract.View> implements MyTeamManageContract.Presenter {

    public MyTeamManagePresenter(Context context, MyTeamManageContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void start() {
        // Without a token no request is sent, and the view gets no summary.
        if (TextUtils.isEmpty(AccountUtils.getToken())) {
            return;
        }
        RetrofitFactory.getInstance().getApiService().getUserDetail(AccountUtils.getToken())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<CYLoginBean> response) {
                        // Code 1 marks success; any other code shows the server's message.
                        if (response.getCode() == 1) {
                            getView().showSummary(response.getData());
                        } else {
                            getView().showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to the exception's string when it has no message, so an error
                        // without a message still shows its type.
                        getView().showToast(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Team members of the given level (1 direct), one page. */
    public Observable getWithdrawalList(int page, int size, int level) {
        // Sends the same request as getTeamUserList, with the level picking the tab.
        return getTeamUserList(page, size, level);
    }

    /** Team members of one tab (1 direct, 2 indirect, 0 team leaders), one page. */
    public Observable getTeamUserList(int page, int size, int level) {
        // Only page, level and token go into the request. Each answer is mapped through rows, so
        // subscribers receive a plain List.
        return RetrofitFactory.getInstance().getApiService().getChildlist(page, level, AccountUtils.getToken())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .map(response -> rows(getView(), response));
    }

    /** The rows of a dealer list answer; a refused answer shows its message and gives no rows. */
    static List rows(com.belrobex.renren.base.IBaseView view, SystemBaseBean<MyWithdrawalInfoBean> response) {
        // A refused answer both shows its message and yields an empty list, so the caller's paging
        // code needs no error branch.
        if (response.getCode() != 1) {
            view.showToast(response.getMessage());
            return new ArrayList();
        }
        // A missing layer anywhere in data.list.data gives an empty list rather than null.
        if (response.getData() == null || response.getData().getList() == null
                || response.getData().getList().getData() == null) {
            return new ArrayList();
        }
        return response.getData().getList().getData();
    }
}
