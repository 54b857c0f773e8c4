/*
 * Shows the details of one participation record and routes the user to an address screen. Each
 * resume asks the presenter to load the detail again. getId exposes the "id" intent extra to the
 * contract. Results arrive through showDetail and showParticipates, which set the fields the
 * address row reads.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyParticipateDetailsBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressActivity;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressAddActivity;
import com.belrobex.renren.ui.igo.main_my.request.MyParticpateDetailsPresenter;
import com.belrobex.renren.ui.igo.main_my.request.ParticpateDetailsContract;
import com.belrobex.renren.ui.igo.main_shop.adapter.CodePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainParticipatetBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopDetailsListCodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的参与详情
 */
public class MyParticipateDetailsActivity extends MVPViewBindingBaseActivity<FragmentMyParticipateDetailsBinding, MyParticpateDetailsPresenter> implements ParticpateDetailsContract.View {

    private CodePageAdapter codeAdapter;
    private List<ShopDetailsListCodeBean> codeList = new ArrayList<>();
    private List rewardList = new ArrayList<>();
    private String participateId = "";
    private String imageUrl = "";
    /**
     * Becomes true once showParticipates receives a non-empty list and is never reset afterwards;
     * it decides which address screen cl2 opens.
     */
    private boolean hasCodes = false;

    @Override
    protected void bindListeners() {
        //沉浸式状态栏
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.clLogin.setOnClickListener(v -> {
        });
        // Both targets receive participateId as "addressId"; it is "" until showDetail has run.
        // When hasCodes is true, MyAddressActivity opens; otherwise MyAddressAddActivity opens.
        binding.cl2.setOnClickListener(v -> {
            //添加地址
            if (hasCodes) {
                startActivity(createIntent().putExtra("addressId", participateId), MyAddressActivity.class);
            } else {
                startActivity(createIntent().putExtra("addressId", participateId), MyAddressAddActivity.class);
            }
        });

        //抽奖码
        codeAdapter = new CodePageAdapter(codeList, this);
        codeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopDetailsListCodeBean>() {
            @Override
            public void onItemClicked(int pos, ShopDetailsListCodeBean item) {
            }
        });
    }

    @Override
    protected FragmentMyParticipateDetailsBinding createViewBinding() {
        return FragmentMyParticipateDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyParticpateDetailsPresenter createPresenter() {
        return new MyParticpateDetailsPresenter(this, this, this);
    }

    @Override
    public void showParticipates(List list) {
        // Null or empty input leaves hasCodes unchanged rather than setting it to false.
        if (list != null && list.size() > 0) {
            hasCodes = true;
        }
    }

    @Override
    public String getId() {
        // Returns null when the launching intent carries no "id" extra.
        return getIntent().getStringExtra("id");
    }

    @Override
    public void showDetail(MainParticipatetBean bean) {
        // Stored for the cl2 address click.
        participateId = bean.getId();
        //显示基本信息
        if (bean.getImageUrl() != null && bean.getImageUrl().size() > 0) {
            ((RequestBuilder) Glide.with(this).load(bean.getImageUrl().get(0)).centerCrop()).into(binding.ivLogo);
        }
        binding.tv1.setText(bean.getGoodsName());
        // Builds the issue label; for example, num 5 gives 第5期.
        binding.tv2.setText("第" + bean.getNum() + "期");
        binding.tv4.setText(bean.getId() + "");
        // An empty or null lottery time leaves tv6 untouched. Otherwise the text is parsed as a
        // long before formatting, so a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(bean.getLotteryTime())) {
            String timeString = AccountUtils.formatTime(Long.parseLong(bean.getLotteryTime()), "yyyy-MM-dd HH:mm:ss");
            binding.tv6.setText(timeString);
        }
        binding.tv8.setText(bean.getNum() + "");
        binding.tv10.setText(bean.getCode() + "");
        binding.tv12.setText(bean.getDeliveryType() + "");
        // The service section is hidden when the text is null or empty; otherwise it is rendered
        // as rich text into tvHtml1.
        if (TextUtils.isEmpty(bean.getService())) {
            binding.cl5.setVisibility(View.GONE);
        } else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, bean.getService());
        }

        //兑换幸运码按钮
        if (bean.isShowAdd()) {
            binding.clLogin.setVisibility(View.VISIBLE);
            // An addText of 0 shows the first-exchange label 立即兑换幸运码; any other value shows the
            // continue label.
            if (bean.getAddText() == 0) {
                binding.tvBtn.setText("立即兑换幸运码");
            } else {
                binding.tvBtn.setText("继续兑换幸运码");
            }
        } else {
            binding.clLogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from an address screen fetches fresh detail data.
        presenter.loadParticipateDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
