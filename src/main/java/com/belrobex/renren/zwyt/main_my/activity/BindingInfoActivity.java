/*
 * Lets the user enter an Alipay nickname, phone number and Alipay account and submit them to
 * AccountPresenter.bindAccount. Each field must be non-empty before the submit button sends
 * anything. The presenter can fill the form with an existing binding through showAccountInfo.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.text.TextUtils;
import android.view.View;

import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentBindingInfoBinding;
import com.belrobex.renren.ui.igo.main_my.request.AccountContract;
import com.belrobex.renren.ui.igo.main_my.request.AccountPresenter;
import com.belrobex.renren.ui.igo.main_my.request.PostAccountBean;

public class BindingInfoActivity extends MVPViewBindingBaseActivity<FragmentBindingInfoBinding, AccountPresenter>
        implements AccountContract.View {

    @Override
    protected void initViews() {
        // Turning off fitsSystemWindows on the root lets the layout draw under the system bars
        // instead of being padded below them.
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.cl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in the order nickname, phone, account, and only the first
                // empty one is reported. A value of only spaces is not length zero, so it passes.
                if(TextUtils.isEmpty(binding.edName.getText().toString())){
                    showToast("请输入您的支付宝昵称");
                    return;
                }
                if(TextUtils.isEmpty(binding.edPhone.getText().toString())){
                    showToast("请输入您的手机号码");
                    return;
                }
                if(TextUtils.isEmpty(binding.edZfb.getText().toString())){
                    showToast("请输入支付宝账号");
                    return;
                }
                // The arguments go in the order account, phone, nickname, which differs from the
                // order the fields are checked and from the layout order.
                presenter.bindAccount(binding.edZfb.getText().toString(), binding.edPhone.getText().toString()
                , binding.edName.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showAccountInfo(PostAccountBean bean) {
        // A null bean leaves the form as it is.
        if (bean!=null){
            binding.edName.setText(bean.getName());
            binding.edZfb.setText(bean.getAccount());
            // The phone is only replaced when the server sent a non-empty mobile, so a number
            // already in the field is kept otherwise.
            if(!TextUtils.isEmpty(bean.getMobile())){
                binding.edPhone.setText(bean.getMobile());
            }
        }
    }

    @Override
    protected FragmentBindingInfoBinding createViewBinding() {
        return FragmentBindingInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this,this,this);
    }

    @Override
    public void showAvatarUrl(String url) {

    }
}
