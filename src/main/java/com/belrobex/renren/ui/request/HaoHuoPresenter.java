/*
 * Feeds the goods tab from three endpoints through one generic load helper. requestData fires the
 * featured request and the category request together, and requestContentList fetches one
 * category's goods using the current search text. load routes a successful reply by its target
 * number to showFeaturedList, showTitleList or showContentList. The two requestData replies can
 * arrive in either order, so the view must not rely on the featured list coming first.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the goods tab: the featured specials and the categories, then the goods of the
 * chosen category filtered by the search box.
 */
public class HaoHuoPresenter extends BasePresenter<HaoHuoContract.View> implements HaoHuoContract.Presenter {

    public HaoHuoPresenter(Context context, HaoHuoContract.View view) {
        super(context, view);
    }

    /** Featured specials and the category list. */
    public void requestData() {
        // The two calls run independently and each reply's onComplete calls hideLoading, so
        // loading is hidden after whichever of them finishes first.
        load(RetrofitFactory.getInstance().getApiService().specialTop(), 0);
        load(RetrofitFactory.getInstance().getApiService().goodList(null), 1);
    }

    /** Goods of one category whose names match the search box. */
    public void requestContentList(String categoryId) {
        // The search text is read from the view at call time, so a change in the box needs another
        // call.
        load(RetrofitFactory.getInstance().getApiService().getChildCategory(categoryId, getView().getName()), 2);
    }

    /**
     * target picks the view method: 0 for featured, 1 for categories, and any other value for the
     * content list. T is bounded by List so the data fits those List parameters.
     */
    private <T extends List> void load(Observable<SystemBaseBean<T>> request, int target) {
        request.compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<T> o) {
                        if ("success".equals(o.getStatus())) {
                            // Null data on a success is passed through to the view unchanged.
                            if (target == 0) {
                                getView().showFeaturedList(o.getData());
                            } else if (target == 1) {
                                getView().showTitleList(o.getData());
                            } else {
                                getView().showContentList(o.getData());
                            }
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only hides loading; the user is not told of the failure.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
