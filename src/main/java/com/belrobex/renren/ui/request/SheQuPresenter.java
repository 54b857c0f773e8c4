/*
 * Fetches the game list as soon as the presenter starts and hands it to the view. start() calls
 * loadGames(), which shows a loading message on subscribe and hides it on error or completion.
 * Each response is logged as JSON, then shown when its status is "success" and its data is
 * non-null; any other status toasts the server message. There is no logout branch, and the
 * constructor takes no activity.
 */
package com.belrobex.renren.ui.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.igo.main_zjf.bean.ZJFGameBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SheQuPresenter extends BasePresenter<SheQuContract.View> implements SheQuContract.Presenter {
    /**
     * Used only to serialise response data for the log line.
     */
    Gson gson = new Gson();
    public SheQuPresenter(Context context, SheQuContract.View view) {
        super(context, view);
    }

    @Override
    public void start() {
        loadGames();
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }


    public void loadGames(){
        RetrofitFactory.getInstance().getApiService().gameList()
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<ZJFGameBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading("正在拉取数据，请稍等");
                    }
                    @Override
                    public void onNext(SystemBaseBean<ZJFGameBean> baseBean) {
                        // Logging happens before the status check, so failed responses are logged
                        // too; null data is written as "null".
                        Log.e("游戏数据", gson.toJson(baseBean.getData()));
                        if ("success".equals(baseBean.getStatus())) {
                            // Success with no data shows nothing, and the loading indicator is
                            // still hidden on completion.
                            if(baseBean.getData()!=null)
                            getView().showGame(baseBean.getData());
                        } else {
                            getView().showToast(baseBean.getMessage());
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
