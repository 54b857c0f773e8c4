/*
 * Sends the SMS-code and login requests behind RegisterLoginContract.View. sendLoginSms posts the
 * phone to the SMS endpoint and hands the returned string to onCodeSent. loginByPhone reads the
 * phone and invite code from the view and passes them to the static postLogin, which posts to the
 * register endpoint and finishes the view on success. Unlike PhoneLoginPresenter, this class
 * judges responses by a numeric code, where 1 means success.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Context;
import android.text.TextUtils;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.PostLoginBean;
import com.belrobex.renren.zwyt.bean.SendLoginSmsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterLoginPresenter extends BasePresenter<RegisterLoginContract.View> implements RegisterLoginContract.Presenter {

    public RegisterLoginPresenter(Context context, RegisterLoginContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    private boolean loggingIn;

    public void t5Login(String t5Code, String device) {
        this.loggingIn = false;

        // The no-argument constructor leaves device id, device name, uniqueToken and validate
        // null; only code and imei are filled here.
        PostWxBean bean = new PostWxBean();
        bean.setCode(t5Code);
        bean.setImei(device);
    }

    public void loginByPhone(String password, String vc) {
        // The view's phone text becomes the first PostLoginBean argument and the password parameter
        // the third; the invite code goes as the fourth. An empty view phone or an empty vc only
        // shows a toast.
        String encrypt = ((RegisterLoginContract.View) getView()).getPhone();
        String inviteCode = ((RegisterLoginContract.View) getView()).getInviteCode();
        // TextUtils.isEmpty treats null as empty, so a null phone or vc also ends in the toast.
        // The invite code is passed on unchecked and may be null or empty.
        if (!TextUtils.isEmpty(encrypt) && !TextUtils.isEmpty(vc)) {
            // With a null listener, failures are reported only by toast.
            this.postLogin( new PostLoginBean(encrypt,vc,password,inviteCode), getActivity(),getView(),null);
            return;
        }else {
            ((RegisterLoginContract.View) getView()).showToast("请填写用户名和验证码");
        }
    }

    public void sendLoginSms(String phone, String deviceId) {
        SendLoginSmsBean bean = new SendLoginSmsBean();
        bean.setPhone(phone);
        RetrofitFactory.getInstance().getApiService().smssend(RetrofitFactory.toRequestBody(bean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean bean) {

                        // Code 1 passes the response data, which may be null, to onCodeSent; any
                        // other code toasts the server message. Loading is hidden by onComplete or
                        // onError.
                        if (bean.getCode() == 1) {
                            ((RegisterLoginContract.View) getView()).onCodeSent((String) bean.getData());
                        } else {
                            ((RegisterLoginContract.View) getView()).showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast("验证码发送失败");
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Static, so it can run with any IBaseView, not only this presenter's; the view passed in
     * supplies the lifecycle provider and receives all callbacks. Loading is shown on subscribe
     * and hidden on completion or error. On code 1 the view only finishes and the listener is not
     * called. On any other code or an error it shows a toast and, if a listener is present, calls
     * it with false.
     */
    public static void postLogin(PostLoginBean loginBean, Context context, IBaseView view, PhoneLoginPresenter.LoginResultListener loginListener) {
        RetrofitFactory.getInstance().getApiService().registerUser(RetrofitFactory.toRequestBody(loginBean))
                .compose(RetrofitFactory.applySchedulers(view.getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<CYLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ((IBaseView) view).showLoading("");
                    }

                    @Override
                    public void onNext(SystemBaseBean stringSystemBaseBean) {
                        if (stringSystemBaseBean.getCode() == 1) {
                            view.finish();
                        } else {
                            view.showToast(stringSystemBaseBean.getMessage());
                            if (loginListener != null) {
                                loginListener.onResult(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showToast("登录失败");
                        view.hideLoading();
                        if (loginListener != null) {
                            loginListener.onResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void initData() {

    }

    /**
     * Declares no methods; postLogin takes PhoneLoginPresenter.LoginResultListener instead.
     */
    public interface LoginResultListener {
    }
}
