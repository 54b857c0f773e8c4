/*
 * Drives a points transfer screen backed by ExchangeManagement2Presenter. showExchange fills the
 * balance and date labels. The user sets an amount by typing or with the minus and plus buttons,
 * enters the recipient's login account, and submits both through transferIntegral. Each onResume
 * asks the presenter for refreshGiveList, and tvZzJl opens GiveListActivity.
 */
package com.belrobex.renren.ui.igo.main_my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.databinding.FragmentEm2Binding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.igo.main_my.activity.GiveListActivity;
import com.belrobex.renren.ui.igo.main_my.request.ExchangeManagement2Presenter;
import com.belrobex.renren.ui.igo.main_my.request.ExchangeManagementContract;

public class ExchangeManagementFragment2 extends BaseBindingFragment<FragmentEm2Binding, ExchangeManagement2Presenter> implements ExchangeManagementContract.View {
    private String accountText="";
    @Override
    protected ExchangeManagement2Presenter createPresenter() {
        return new ExchangeManagement2Presenter(getContext(), this);
    }

    @Override
    public FragmentEm2Binding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentEm2Binding.inflate(inflater);
    }

    @Override
    public void showExchange(ExchangeBean bean) {
        binding.tvRemainder.setText(bean.getEcpm()+"");
        binding.tvHint2.setText(bean.getIntegral()+"");
        binding.tvHint6.setText(bean.getNote()+"");
        // The date label is updated only for a non-empty validDate, which is parsed as a long and
        // formatted as yyyy-MM-dd.
        if(!TextUtils.isEmpty(bean.getValidDate())){
            binding.tvHbHit.setText(AccountUtils.formatTime(Long.parseLong(bean.getValidDate()),"yyyy-MM-dd"));
        }
    }

    @Override
    public void showBindResult(String result) {
        accountText = result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so figures changed on other screens are reloaded on return.
        super.onResume();
        if (presenter !=null){
            presenter.refreshGiveList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setListeners() {
        binding.tv314.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, amount first and then recipient account; each shows its
                // own toast and stops at the first blank field.
                if(TextUtils.isEmpty(binding.etCon.getText().toString())){
                    showToast("请输入转增积分");
                    return;
                }
                if(TextUtils.isEmpty(binding.et313.getText().toString())){
                    showToast("请输入对方登录账号");
                    return;
                }
                // Non-digit text in the amount field, such as a decimal point, throws
                // NumberFormatException from this click handler.
                presenter.transferIntegral(binding.et313.getText().toString(),Long.parseLong(binding.etCon.getText().toString()));

            }
        });
        binding.tvZzJl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), GiveListActivity.class));
            }
        });

        binding.llJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stays empty; the minus and plus buttons only adjust an amount
                // already entered.
                if (!TextUtils.isEmpty(binding.etCon.getText().toString())) {
                    // Parsed as long, like the amount used on submit.
                    long amount = Long.parseLong(binding.etCon.getText().toString()) - 1;
                    // Keeps the amount at 1 or more: "5" becomes 4, while "1" would become 0 and
                    // so is left unchanged.
                    if (amount <1) {
                        return;
                    }
                    binding.etCon.setText("" + amount);
                }
            }
        });
        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(binding.etCon.getText().toString())) {
                    // No upper bound is applied; for example, "9" becomes "10".
                    long amount = Long.parseLong(binding.etCon.getText().toString()) + 1;
                    binding.etCon.setText("" + amount);
                }
            }
        });

    }
}
