/*
 * Shows a customer-service screen with a group number that is passed to
 * AccountUtils.copyTextWithContext when tapped, a title built from the app name, and an image
 * whose URL the presenter supplies. Each onResume asks the presenter for version info and the
 * service URL, and the results come back through the contract callbacks showVersionInfo and
 * showServiceUrl.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentCustomerServiceBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.request.CustomerServiceContract;
import com.belrobex.renren.ui.igo.main_my.request.CustomerServicePresenter;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

public class CustomerServiceActivity extends MVPViewBindingBaseActivity<FragmentCustomerServiceBinding, CustomerServicePresenter> implements CustomerServiceContract.View {

    /**
     * Used by both the label text and the copy action, so changing it here changes both.
     */
    private String groupNumber = "123456789";
    @Override
    public void showServiceUrl(String info) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Glide and ivKf keeps
        // whatever it last showed.
        if (!TextUtils.isEmpty(info)){
            Glide.with(this).load(info).centerCrop().into(binding.ivKf);
        }
    }

    @Override
    public void showVersionInfo(CYLoginBean infoBean) {
    }

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);
        binding.tvCopy.setText("群号："+groupNumber);
        binding.tvCopy.setOnClickListener(v->{
            AccountUtils.copyTextWithContext(groupNumber,this);
        });
        binding.tvCode.setText("【"+getResources().getString(R.string.app_name)+"】 官方交流群1");
    }

    @Override
    protected FragmentCustomerServiceBinding createViewBinding() {
        return FragmentCustomerServiceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected CustomerServicePresenter createPresenter() {
        return new CustomerServicePresenter(this,this,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both requests are issued again each time the screen returns to
        // the foreground.
        if (presenter != null){
            presenter.loadVersionInfo();
            presenter.loadServiceUrl();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
