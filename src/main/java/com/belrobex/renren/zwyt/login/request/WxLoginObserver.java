/*
 * Applies a login response. On a success status with data it stores the CYLoginBean in App and the
 * token, avatar URL, user id and user name in AccountUtils, then opens MainAiGouActivity and
 * finishes the view. A failed status shows the server message as a toast, while success with null
 * data, or an error, only hides loading. The presenter field must be assigned before subscribing,
 * since every callback except onSubscribe reads it.
 */
package com.belrobex.renren.zwyt.login.request;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WxLoginObserver implements Observer<SystemBaseBean<CYLoginBean>> {PhoneLoginPresenter presenter;

        @Override
        public void onSubscribe(Disposable d) { }

        @Override
        public void onNext(SystemBaseBean bean) {
            // getStatus is called on directly, so the response must carry a non-null status.
            if (bean.getStatus().equals("success")) {
                if (bean.getData() != null) {
                    App.setLoginBean((CYLoginBean) bean.getData());
                    AccountUtils.setToken(((CYLoginBean) bean.getData()).getToken());
                    AccountUtils.setHeadImgUrl(((CYLoginBean) bean.getData()).getHeadImgUrl());
                    AccountUtils.setUserId(((CYLoginBean) bean.getData()).getUserId());
                    AccountUtils.setUserName(((CYLoginBean) bean.getData()).getUserName());
                    presenter.getView().startActivity(presenter.getView().createIntent(), MainAiGouActivity.class);
                    presenter.getView().finish();
                }
            } else {
                presenter.getView().showToast(bean.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {

            presenter.getView().hideLoading();
        }

        @Override
        public void onComplete() {
            presenter.getView().hideLoading();
        }
    }
