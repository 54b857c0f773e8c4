/*
 * Serves the goods-list screens from the id that the view reports. requestList() fetches a special
 * and pushes it to showHaoHuo. The two paged methods instead return an Observable of one page's
 * records, built on getHomePage and passed through records(), which handles logout and error
 * toasts and always maps the reply to a list. The caller must subscribe to those paged Observables
 * itself and consume the list.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.igo.main_shop.bean.HaoHuoBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the goods lists. requestList() loads the special of getId(); the paged variants
 * return one page of goods for the screen's refresh list.
 */
public class HHListPresenter extends BasePresenter<HHListContract.View> implements HHListContract.Presenter {

    public HHListPresenter(Context context, HHListContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /** The special and its items. */
    public void requestList() {
        // The id is read from the view at call time, so the view must already hold it when
        // requestList() runs.
        RetrofitFactory.getInstance().getApiService().specialGetSpecial(getView().getId())
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<HaoHuoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<HaoHuoBean> o) {
                        // A success with null data still reaches showHaoHuo. onError does nothing
                        // here, so a network failure changes neither the toast nor the loading
                        // state.
                        if ("success".equals(o.getStatus())) {
                            getView().showHaoHuo(o.getData());
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** One page of the category's goods; sort1 orders by progress, sort2 by places. */
    public Observable<List> requestList(int page, int pageSize, int sort1, int sort2, int type) {
        // Both paged overloads call getHomePage with the same argument order, so they differ only
        // in how their callers name the two middle ints.
        return records(RetrofitFactory.getInstance().getApiService()
                .getHomePage(page, pageSize, sort1, sort2, type, getView().getId()));
    }

    /** One page of goods for the order screen's tabs: status and sort as the two sort flags, type as the tab's type. */
    public Observable<List> loadList(int page, int pageSize, int status, int sort, int type) {
        return records(RetrofitFactory.getInstance().getApiService()
                .getHomePage(page, pageSize, status, sort, type, getView().getId()));
    }

    /**
     * Shared by both paged calls: it applies scheduling tied to the view's lifecycle, reacts to
     * the status, and maps each reply to its record list.
     */
    private Observable<List> records(Observable<SystemBaseBean<MainShopBean>> request) {
        return request.compose(RetrofitFactory.<SystemBaseBean<MainShopBean>>applySchedulers(getView().getLifecycleProvider()))
                .map(o -> {
                    // These status side effects run inside map, once per reply, before the list is
                    // emitted.
                    if ("NotLoginException".equals(o.getStatus())) {
                        AccountUtils.logout(getActivity());
                    } else if (!"success".equals(o.getStatus())) {
                        getView().showToast(o.getMessage());
                    }
                    // Null data or null records become a fresh empty ArrayList, so a failed or
                    // logged-out reply still emits an empty page instead of an error. For example,
                    // a NotLoginException reply logs the user out and then emits [].
                    List list = o.getData() == null || o.getData().getRecords() == null
                            ? new ArrayList() : o.getData().getRecords();
                    return list;
                });
    }
}
