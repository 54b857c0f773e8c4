/*
 * Fills the equity screen from an EquityBean that the presenter passes to showEquity. Counts are
 * wrapped in fixed labels, text fields are copied as they are, and the validity line is set only
 * when an end time exists.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyEquityBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.EquityBean;
import com.belrobex.renren.zwyt.request.MyEquityContract;
import com.belrobex.renren.zwyt.request.MyEquityPresenter;

public class MyEquityActivity extends MVPViewBindingBaseActivity<FragmentMyEquityBinding, MyEquityPresenter> implements MyEquityContract.View {

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);
    }

    @Override
    protected FragmentMyEquityBinding createViewBinding() {
        return FragmentMyEquityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyEquityPresenter createPresenter() {
        return new MyEquityPresenter(this, this, this);
    }

    /**
     * bean must not be null, since every line below dereferences it.
     */
    @Override
    public void showEquity(EquityBean bean) {
        binding.tvTxNum.setText("每天 " + bean.getFrequency() + " 次");
        binding.tvJsNum.setText("解锁 " + bean.getNum() + " 集");
        binding.tvKf.setText(bean.getExclusive());
        binding.tvHbq.setText(bean.getCrowd());
        binding.tvJfNum.setText("今天领取+" + bean.getIntegral() + " 积分");
        binding.tvJfFh.setText(bean.getCashback());
        // When getEndTime() is null, tvZkTitle1 keeps whatever text it already had, from the
        // layout or an earlier call.
        if (bean.getEndTime() != null){
            binding.tvZkTitle1.setText("有效期至 " + bean.getEndTime());
        }

        binding.ivZBg2.setText(bean.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
