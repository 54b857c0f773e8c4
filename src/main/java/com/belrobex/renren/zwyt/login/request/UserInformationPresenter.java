/*
 * Backs UserInformationContract.View with two operations. initData hands the view a fixed list of
 * default avatar ids. updateUserInfo sends a profile update and, on success, opens
 * MainAiGouActivity and finishes the current view. Results use the numeric code convention, where
 * 1 means success.
 */
package com.belrobex.renren.zwyt.login.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.zwyt.bean.PostUpdateUserBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserInformationPresenter extends BasePresenter<UserInformationContract.View> implements UserInformationContract.Presenter {

    public UserInformationPresenter(Context context, UserInformationContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void initData() {

        // A one-element array, so onHeadsLoaded receives a list of size 1; views that keep the
        // interface's default method ignore it.
        String[] defaultUserHeadPortraitList = {"defaultUserAvatar"};
        List<String> list = new ArrayList<>();
        for (String id : defaultUserHeadPortraitList) {
            list.add(id);
        }
        getView().onHeadsLoaded(list);
    }

    public void updateUserInfo(PostUpdateUserBean baseBean){
        // Overwrites any sex the caller set on the bean with the AccountUtils value, changing the
        // caller's object before it is turned into the request body.
        baseBean.setSex(AccountUtils.getSex());
        RetrofitFactory.getInstance().getApiService().updateUserProfile(RetrofitFactory.toRequestBody(baseBean))
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .subscribe(new Observer<SystemBaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onNext(SystemBaseBean bean) {

                            // Code 1 with null data neither shows a toast nor navigates, though
                            // onComplete still hides loading. Success with data shows a toast,
                            // opens MainAiGouActivity, then finishes this view.
                            if (bean.getCode() == 1) {
                                if(bean.getData()!=null) {
                                    getView().showToast("修改成功");
                                    getView().startActivity(getView().createIntent(), MainAiGouActivity.class);
                                    getView().finish();
                                }
                            } else {
                                getView().showToast(bean.getMessage());
                            }


                    }
                    @Override
                    public void onError(Throwable e) {

                        // Errors hide loading before showing a fixed toast.
                        getView().hideLoading();
                        getView().showToast("修改失败");
                    }
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
