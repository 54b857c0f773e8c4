/*
 * Loads ranking data for a view and forwards it to showRanking. init requests sort model 1 with
 * "year", and later calls to loadRanking request again with other values. Responses follow the
 * status convention: success shows the data, NotLoginException logs out, and anything else shows a
 * toast.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopRankingPresenter extends BasePresenter<ShopRankingContract.View> implements ShopRankingContract.Presenter {

    Gson gson = new Gson();

    public ShopRankingPresenter(Context context, ShopRankingContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void init() {
        // Default ranking requested as soon as the presenter is initialised.
        loadRanking(1,"year");
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
    }

    public void loadRanking(int sortModel, String sortType){
        // Only sortModel reaches getSort; sortType is used only in log lines. Changing sortType
        // alone therefore sends the same request.
        Log.d("http getHomeSort","sortType=="+sortType+",===sortModel==="+sortModel);
        // Composed with applySchedulers and the view's lifecycle provider, not the
        // applyTransformer and bindLifecycle pair used in ShopPresenter.
        RetrofitFactory.getInstance().getApiService().getSort(sortModel)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean resultBean) {

                        if ("success".equals(resultBean.getStatus())) {
                            // The payload is passed on without a null check.
                            getView().showRanking((CYLoginBean) resultBean.getData());
                            Log.d("http getHomeSort",sortType+"==="+gson.toJson(resultBean.getData()));
                        }else if ("NotLoginException".equals(resultBean.getStatus())) {
                            AccountUtils.logout(getActivity());
                        } else {
                            getView().showToast(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                });
    }
}
