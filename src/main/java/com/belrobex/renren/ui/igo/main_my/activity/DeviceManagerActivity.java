/*
 * Lists the devices logged in to the current account under a header with the account's avatar and
 * nickname. Each onResume asks the presenter to load data, and the presenter answers through
 * showDeviceList. That method moves the current device to the top, hands the list to the adapter
 * and switches between the empty-state view and the list. The adapter is created only in
 * initViews, so initViews must run before showDeviceList.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentCyMineDeviceManagerBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.DeviceManagerBean;
import com.belrobex.renren.ui.igo.main_my.adapter.DeviceManagerAdapter;
import com.belrobex.renren.ui.igo.main_my.request.DeviceManagerContract;
import com.belrobex.renren.ui.igo.main_my.request.DeviceManagerPresenter;
import com.belrobex.renren.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerActivity extends MVPViewBindingBaseActivity<FragmentCyMineDeviceManagerBinding, DeviceManagerPresenter> implements DeviceManagerContract.View {

    /**
     * Given to the adapter when it is built; later data arrives through adapter.setItems, not by
     * changing this field.
     */
    List deviceList = new ArrayList();
    private DeviceManagerAdapter adapter;

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);
        Glide.with(this).load(AccountUtils.getAvatar()).centerCrop().into(binding.ivAvatar);
        binding.tvName.setText(AccountUtils.getNickname());

        adapter = new DeviceManagerAdapter(deviceList,this);
        adapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<DeviceManagerBean>() {
            @Override
            public void onItemClicked(int position, DeviceManagerBean data) {

            }
        });
        // A staggered grid with one span lays items out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContent.setLayoutManager(layoutManager);
        // With no item animator, setItems redraws rows without change animations.
        binding.rvContent.setItemAnimator(null);
        binding.rvContent.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16), ScreenUtil.dp2px(this, 16)));
        binding.rvContent.setAdapter(adapter);

        // A LinearLayout tinted main_bg_color at 70% opacity is appended as psrl's last child and
        // fills its whole size.
        LinearLayout view = new LinearLayout(this);
        view.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
        view.setAlpha(0.7f);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        binding.psrl.addView(view,params);
    }


    @Override
    protected FragmentCyMineDeviceManagerBinding createViewBinding() {
        return FragmentCyMineDeviceManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DeviceManagerPresenter createPresenter() {
        return new DeviceManagerPresenter(this,this,this);
    }

    @Override
    public void showDeviceList(List array, int count) {
        binding.tvHint.setText("以下是已登录设备（" + count + "）");

        //初始化列表为空数据展示
        binding.clDataNo.setVisibility(View.VISIBLE);
        binding.rvContent.setVisibility(View.GONE);

        if (array.size() > 0) {
            //当前设备置顶
            DeviceManagerBean data = null;
            // Entries whose loginId matches AccountUtils.getLoginId() are removed from the
            // caller's list, and the last match is kept in data. Example: [A, B(current), C]
            // becomes [A, C] with data = B.
            for (int i = 0; i < array.size(); i++) {
                if (AccountUtils.getLoginId() == ((DeviceManagerBean)array.get(i)).getLoginId()){
                    data = (DeviceManagerBean) array.get(i);
                    array.remove(i);
                }
            }

            if (data != null) {
                // Reinserts the current device at index 0, so [A, C] becomes [B, A, C]; if nothing
                // matched, the order is unchanged.
                array.add(0, data);
            }

            adapter.setItems(array);
            binding.clDataNo.setVisibility(View.GONE);
            binding.rvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadData();
        }
    }
}
