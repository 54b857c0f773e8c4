/*
 * Lists the items of one collection, identified by the "id" intent extra. Tapping an item opens
 * HHSpecialDetailsActivity with that item's id as "detailsId". The presenter is asked for the list
 * on every resume and replies through showHaoHuo. That method fills the title, the header image,
 * the date range and the adapter.
 */
package com.belrobex.renren.ui.igo.main_haohuo.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentHhTitleListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_haohuo.adapter.HHContentListAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.HaoHuoBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.request.HHListContract;
import com.belrobex.renren.ui.request.HHListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class HHTitleListActivity extends MVPViewBindingBaseActivity<FragmentHhTitleListBinding, HHListPresenter> implements HHListContract.View {
    List itemList = new ArrayList();
    HHContentListAdapter adapter;


    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this)
                .setFitsSystemWindows(false);

        adapter = new HHContentListAdapter(itemList, this);
        // Null beans are ignored. Otherwise the item id is passed under the key that
        // HHSpecialDetailsActivity.getId reads.
        adapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int position, MainShopKillListBean shopKillListBean) {
                if (shopKillListBean != null) {
                    startActivity(createIntent().putExtra("detailsId", shopKillListBean.getId()), HHSpecialDetailsActivity.class);
                }
            }
        });
        // A vertical list whose decoration is built with 0 dp and 8 dp values.
        LinearLayoutManager manager = new LinearLayoutManager(InnerManager.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContentList.setLayoutManager(manager);
        binding.rvContentList.setAdapter(adapter);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(InnerManager.getContext(), 0.f), ScreenUtil.dp2px(InnerManager.getContext(), 8.f)));
    }

    @Override
    protected FragmentHhTitleListBinding createViewBinding() {
        return FragmentHhTitleListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HHListPresenter createPresenter() {
        return new HHListPresenter(this, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh when returning from a details page.
        if (presenter != null) {
            presenter.requestList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public String getId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public void showHaoHuo(HaoHuoBean haoHuoBean) {
        if (haoHuoBean != null) {
            binding.ttvTitle.setTitle(haoHuoBean.getName());
            Glide.with(this)
                    .load(haoHuoBean.getTopImgUrl())
                    .centerCrop()
                    .into(binding.ivDetailsBg);

            // The range is built only when a begin time exists. Both times are parsed as epoch
            // milliseconds and formatted as yyyy/MM/dd on each side of a tilde.
            if (!TextUtils.isEmpty(haoHuoBean.getBeginTime())) {
                long startTime = Long.parseLong(haoHuoBean.getBeginTime());
                long endTime = Long.parseLong(haoHuoBean.getEndTime());
                binding.tvListTitleNum.setText("活动时间：" + AccountUtils.formatTime(startTime, "yyyy/MM/dd") + "~" + AccountUtils.formatTime(endTime, "yyyy/MM/dd"));
            }

            // The adapter is updated only for a non-empty list, so an empty response leaves the
            // items already shown.
            if (haoHuoBean.getItemList() != null && haoHuoBean.getItemList().size() > 0) {
                adapter.setList(haoHuoBean.getItemList());
            }
        }
    }
}
