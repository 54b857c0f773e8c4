/*
 * Handles the profile actions of a user-info screen: logging out, uploading an avatar image and
 * saving the new avatar URL to the profile. uploadFile sends the file through FileUploader, parses
 * the returned data with Gson into a UserInfoBean and passes its avatar URL to submitAvatar.
 * submitAvatar then posts that URL and, on success, tells the view to show it. Every request goes
 * through RetrofitFactory.createTransformer with the view's context. The canSubmit flag is kept
 * across calls so that only one avatar update is in flight at a time.
 */
package com.belrobex.renren.zwyt.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.BaseRespBean;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.bean.UserInfoBean;
import com.belrobex.renren.net.LazyObserver2;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.file.FileUploader;
import com.belrobex.renren.zwyt.bean.PostUserInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Guards submitAvatar. It is set false when a request is sent and set back to true in onNext,
     * onError or onComplete. A call made while it is false returns at once and sends nothing.
     */
    private boolean canSubmit = true;

    public UserInfoPresenter(Context context, UserInfoContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Posts a logout request. Status "success" with data true needs no further action here, status
     * "NotLoginException" clears the local account through AccountUtils.logout, and any other
     * result shows the server's message.
     */
    public void logout(){
        RetrofitFactory.getInstance().getApiService().logout()
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean bean) {
                        if("success".equals(bean.getStatus()) && (Boolean)bean.getData()){
                        }else{
                            if("NotLoginException".equals(bean.getStatus())){
                                AccountUtils.logout(getActivity());
                            }else{
                                getView().showToast(bean.getMessage());
                            }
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

    /**
     * Sends only the avatar field in a PostUserInfoBean. On response code 1 the same avatar string
     * passed in is shown by the view. Otherwise the server message is toasted.
     */
    public void submitAvatar(String avatar){
        if(!canSubmit) return;
        canSubmit = false;
        PostUserInfoBean bean = new PostUserInfoBean();
        bean.setAvatar(avatar);
        RetrofitFactory.getInstance().getApiService().updateUserProfile(RetrofitFactory.toRequestBody(bean))
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemBaseBean response) {
                        // The flag is reset on every terminal path, so the next avatar change is
                        // accepted whichever of onNext, onError or onComplete runs.
                        canSubmit = true;
                        if (response.getCode() == 1) {
                            getView().showAvatar(avatar);
                        }else{
                            getView().showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        canSubmit = true;
                        getView().showToast("修改失败");
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        canSubmit = true;
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void loadData() {

    }

    /**
     * The path, filename and type are passed straight to FileUploader. The loading text is shown
     * in onSubscribe and hidden in onNext or onError.
     */
    public void uploadFile(String path,String filename,int type){
        FileUploader.upload(new File(path),filename,type)
                .compose(RetrofitFactory.createTransformer(getView().getContext()))
                .subscribe(new LazyObserver2("上传失败", getView(), false) {
                        @Override
                        public void onSuccess(BaseRespBean response) {

                        }

                        @Override
                        public void onNext(BaseRespBean response) {
                            getView().hideLoading();
                            if (response.getCode() ==1) {
                                Gson gson = new Gson();
                                // The response data is turned to a string and parsed as JSON into
                                // a UserInfoBean. Its avatar URL then starts the second request,
                                // so a successful upload leads straight into a profile update.
                                String data = response.getData().toString();
                                UserInfoBean bean = gson.fromJson(data,UserInfoBean.class);
                                submitAvatar(bean.getAvatarUrl());
                                Log.d("头像URL =====",data);
                             }else{
                                getView().showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // LazyObserver2 handles the error first, with the failure text given
                            // in its constructor, before the loading indicator is hidden.
                            super.onError(t);
                            getView().hideLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            getView().showLoading("正在上传，请稍等");
                        }
        });
    }
}
