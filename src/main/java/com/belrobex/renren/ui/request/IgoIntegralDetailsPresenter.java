/*
 * Each public method names an endpoint and a success action, and the generic request helper does
 * the rest: scheduling tied to the view's lifecycle, status checks, logout, error toasts and
 * hiding loading. loadIntegralDetails and requestExchange hand the reply's data to the view.
 * exchange shows a toast and then loads the details again, so every successful join is followed by
 * a second request.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.YLIntegralBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Points-lottery details: the item, the user's standing before joining (rate, points, entries),
 * and joining with a number of entries.
 */
public class IgoIntegralDetailsPresenter extends BasePresenter<YLIntegraDetailsContract.View> implements YLIntegraDetailsContract.Presenter {

    public IgoIntegralDetailsPresenter(Context context, YLIntegraDetailsContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    /** The item of the screen's id. */
    public void loadIntegralDetails() {
        // The id comes from the view at call time, while requestExchange and exchange take theirs
        // as arguments.
        request(RetrofitFactory.getInstance().getApiService().pointsDetails(getView().getId()), o -> getView().showIntegral(o.getData()));
    }

    /** The user's standing on the item, which the join dialog shows. */
    public void requestExchange(String id) {
        request(RetrofitFactory.getInstance().getApiService().getMyPointsS(id), o -> getView().showIntegralDetail(o.getData()));
    }

    /** Joins with num entries, then shows the item again. */
    public void exchange(String id, int num) {
        // The reply's data is not read here; reaching this lambda already means a success status
        // with non-null data.
        request(RetrofitFactory.getInstance().getApiService().pointsSign(id, num), o -> {
            getView().showToast("参与成功");
            loadIntegralDetails();
        });
    }

    /**
     * Success needs both the status "success" and non-null data. An exception thrown by onSuccess
     * is caught and shown as a generic toast instead of reaching onError.
     */
    private <T> void request(Observable<SystemBaseBean<T>> call, Consumer<SystemBaseBean<T>> onSuccess) {
        call.compose(RetrofitFactory.<SystemBaseBean<T>>applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<T> o) {
                        if ("success".equals(o.getStatus()) && o.getData() != null) {
                            try {
                                onSuccess.accept(o);
                            } catch (Exception e) {
                                getView().showToast("获取失败");
                            }
                        } else if ("NotLoginException".equals(o.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else if (!"success".equals(o.getStatus())) {
                            getView().showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only hides loading and shows no message.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
