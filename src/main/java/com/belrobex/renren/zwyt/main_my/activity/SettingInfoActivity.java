/*
 * Settings screen whose two entries open the privacy policy and service agreement pages in
 * WebViewActivity, each with its App URL and a fixed title; the presenter is created but this
 * screen starts no request.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentSettingInfoBinding;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.igo.main_my.activity.WebViewActivity;
import com.belrobex.renren.zwyt.request.UserInfoContract;
import com.belrobex.renren.zwyt.request.UserInfoPresenter;

/**
 * Settings screen. Only back, privacy policy and service agreement entries are wired, and showAvatar
 * ignores its data.
 */
public class SettingInfoActivity extends MVPViewBindingBaseActivity<FragmentSettingInfoBinding, UserInfoPresenter> implements UserInfoContract.View {

    @Override
    protected FragmentSettingInfoBinding createViewBinding() {
        return FragmentSettingInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this, this, this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Lets the layout draw under the system bars instead of being padded by them.
        getRootView(this).setFitsSystemWindows(false);
        binding.leftImageView.setOnClickListener(v -> finish());

        binding.clContent3.setOnClickListener(v -> {

            // The URL is read from App at click time, so the current value of the static field is
            // used.
            WebViewActivity.start(this, App.privacyPolicyUrl,  "隐私协议");

        });

        binding.clContent4.setOnClickListener(v -> {

            WebViewActivity.start(this, App.serviceAgreementUrl,  "服务协议");

        });
    }

    @Override
    public void showAvatar(String userInfo) {

    }
}
