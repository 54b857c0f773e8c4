/*
 * Shows a ranking list with the user's own entry, switchable between two ranking types and between
 * a yearly and a monthly period. Each tab tap updates the selected styling, stores the choice in
 * rankType or rankPeriod, and asks the presenter for the ranking of the current type and period.
 * showRanking then fills the user's row and the list. initViews applies the default type 1 and
 * period year through the same setters, so the first load follows the same path as a tap.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentShopRankingListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.adapter.ShopRankingListAdapter;
import com.belrobex.renren.ui.request.ShopRankingContract;
import com.belrobex.renren.ui.request.ShopRankingPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class ShopRankingListActivity extends MVPViewBindingBaseActivity<FragmentShopRankingListBinding, ShopRankingPresenter> implements ShopRankingContract.View {
    /**
     * Built over rankingList; each result replaces its items through setItems.
     */
    private ShopRankingListAdapter rankingAdapter;
    private List<UserInfoBean> rankingList = new ArrayList<>();
    /**
     * A value of 1 selects the points tab, and any other value is treated as the invite tab.
     */
    private int rankType = 1;
    /**
     * Either "year" or "month"; it is sent together with rankType on each load.
     */
    private String rankPeriod = "year";

    @Override
    protected void initViews() {
        //设置沉浸状态栏
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        rankingAdapter = new ShopRankingListAdapter(rankingList, ShopRankingListActivity.this);
        rankingAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<UserInfoBean>() {
            @Override
            public void onItemClicked(int position, UserInfoBean mediaInfo) {

            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        binding.rvContentList.setItemAnimator(null);
        // Zero spacing in both directions, so the rows sit flush.
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0), ScreenUtil.dp2px(this, 0)));
        binding.rvContentList.setAdapter(rankingAdapter);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivJfb.setOnClickListener(v -> setRankType(1));
        binding.ivXyb.setOnClickListener(v -> setRankType(2));
        binding.tvTitleNd.setOnClickListener(v -> setRankPeriod("year"));
        binding.tvTitleYd.setOnClickListener(v -> setRankPeriod("month"));
        // If the presenter already exists at this point, these two calls each request the same
        // default ranking.
        setRankType(rankType);
        setRankPeriod(rankPeriod);
    }

    @Override
    protected FragmentShopRankingListBinding createViewBinding() {
        return FragmentShopRankingListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ShopRankingPresenter createPresenter() {
        return new ShopRankingPresenter(this, this, this);
    }

    private void setRankType(int type) {
        // Stores the type before loading, so the request pairs the new type with the current
        // period.
        rankType = type;
        // Type 1 highlights the first tab and titles the value column as points earned. Any other
        // value highlights the second tab and titles the column as invite count.
        if (type == 1) {
            binding.ivJfb.setBackgroundResource(R.drawable.shape_ranking_bg_1_on);
            binding.ivJfb.setTextColor(getResources().getColor(R.color.agent_text_color));
            binding.ivXyb.setBackgroundResource(R.drawable.shape_ranking_bg_3);
            binding.ivXyb.setTextColor(getResources().getColor(R.color.black_60));
            binding.tvHit7.setText("获得积分");
        } else {
            binding.ivJfb.setBackgroundResource(R.drawable.shape_ranking_bg_1);
            binding.ivJfb.setTextColor(getResources().getColor(R.color.black_60));
            binding.ivXyb.setBackgroundResource(R.drawable.shape_ranking_bg_3_on);
            binding.ivXyb.setTextColor(getResources().getColor(R.color.agent_text_color));
            binding.tvHit7.setText("邀约人数");
        }
        if (presenter != null) {
            presenter.loadRanking(rankType, rankPeriod);
        }
    }

    private void setRankPeriod(String period) {
        // An unknown period string changes neither the views nor rankPeriod, but it still triggers
        // a load with the previous period.
        if ("year".equals(period)) {
            binding.vNd.setVisibility(View.VISIBLE);
            binding.vYd.setVisibility(View.INVISIBLE);
            binding.ivNdQh.setVisibility(View.INVISIBLE);
            binding.ivYdQh.setVisibility(View.VISIBLE);
            AccountUtils.setTextBold(binding.tvTitleNd, true);
            AccountUtils.setTextBold(binding.tvTitleYd, false);
            rankPeriod = "year";
        } else if ("month".equals(period)) {
            binding.vNd.setVisibility(View.INVISIBLE);
            binding.vYd.setVisibility(View.VISIBLE);
            binding.ivNdQh.setVisibility(View.VISIBLE);
            binding.ivYdQh.setVisibility(View.INVISIBLE);
            AccountUtils.setTextBold(binding.tvTitleNd, false);
            AccountUtils.setTextBold(binding.tvTitleYd, true);
            rankPeriod = "month";
        }
        if (presenter != null) {
            presenter.loadRanking(rankType, rankPeriod);
        }
    }

    @Override
    public void showRanking(CYLoginBean bean) {
        // The user's row is updated only when that entry is present; otherwise the previous values
        // stay on screen.
        if (bean.getMy() != null) {
            Glide.with(this).load(bean.getMy().getAvatar()).centerCrop().into(binding.ivAvatar);
            binding.tvMy.setText(bean.getMy().getUsername());
            binding.tvMyJifen.setText(bean.getMy().getScore() + "");
            binding.tvMyNum.setText(bean.getMy().getNum() + "");
        }
        // A null list clears the adapter with an empty list, so old rows do not remain.
        if (bean.getSortList() != null) {
            rankingAdapter.setItems(bean.getSortList());
        } else {
            List<UserInfoBean> data = new ArrayList<>();
            rankingAdapter.setItems(data);
        }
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
