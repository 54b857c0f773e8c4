/*
 * Receives the home-config response started by PhoneLoginPresenter.loadHomeConfig, which sets the
 * presenter field before subscribing; each callback except onSubscribe reads that field. A success
 * status stores the payload's Taku app id in App, starts the GroMore ad-slot request, then hands
 * the payload to the view. NotLoginException logs the user out. Any other status, null included,
 * shows the server message, and an error shows a fixed toast.
 */
package com.belrobex.renren.zwyt.login.request;

import android.util.Log;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HomeConfigObserver implements Observer<SystemBaseBean<CYLoginBean>> {PhoneLoginPresenter presenter;
        @Override
        public void onSubscribe(Disposable d) { }

        @Override
        public void onNext(SystemBaseBean bean) {
            Log.d("配置首页",presenter.gson.toJson(bean));
            if("success".equals(bean.getStatus())){
                App.takuAppId = ((CYLoginBean)bean.getData()).getTakuAppId();
                //加载GroMore广告配置
                presenter.loadAdConfig("GroMore");

                presenter.getView().onConfigLoaded((CYLoginBean)bean.getData());
            }
            else if ("NotLoginException".equals(bean.getStatus())) {
                AccountUtils.logout(presenter.getActivity());
            } else {
                presenter.getView().showToast(bean.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e("配置首页", "配置加载失败", e);
            presenter.getView().hideLoading();
            presenter.getView().showToast("配置加载失败");
        }

        @Override
        public void onComplete() {
        }
    }
