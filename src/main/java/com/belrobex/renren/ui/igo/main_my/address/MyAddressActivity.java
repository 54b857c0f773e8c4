/*
 * Shows the user's saved addresses in a single-column list, which the presenter reloads on every
 * resume and hands back through showAddressList. A title-bar toggle switches the adapter in and
 * out of manage mode, and the right-hand title text itself serves as the mode flag. When the
 * screen is opened with type 2 and is not in manage mode, tapping an address returns it as JSON in
 * the result intent. Otherwise the tapped address is kept in selectedBean, where the delete dialog
 * and replaceInList can act on it. The add button opens the add-address screen.
 */
package com.belrobex.renren.ui.igo.main_my.address;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentCyMineMyAddressBinding;
import com.belrobex.renren.ui.igo.main_my.address.adapter.AddressManagerAdapter;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_my.request.MyAddressContract;
import com.belrobex.renren.ui.igo.main_my.request.MyAddressPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.HintBtnDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends MVPViewBindingBaseActivity<FragmentCyMineMyAddressBinding, MyAddressPresenter> implements MyAddressContract.View {
    private AddressManagerAdapter adapter;
    /**
     * The adapter receives this list when it is created. showAddressList later replaces this
     * reference with the loaded list and passes that list to the adapter.
     */
    private List addressList = new ArrayList();
    private MyAddressListBean selectedBean;
    /**
     * Stays 1 unless the launching intent supplies another value under "type". A value of 2 turns
     * item taps into pick-and-return.
     */
    private int pageType = 1;
    private int selectedIndex = 0;

    @Override
    protected void initViews() {

        pageType = getIntent().getIntExtra("type", 1);

        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        binding.ttvTitle.setRightText("管理");
        binding.ttvTitle.getmRightTextView().setTextColor(getResources().getColor(R.color.white));
        binding.ttvTitle.getmRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // The visible label doubles as the mode state. "管理" means normal mode, so this tap
                // enters manage mode; any other label leaves manage mode and runs replaceInList.
                if ("管理".equals(binding.ttvTitle.getmRightTextView().getText().toString())) {
                    binding.ttvTitle.getmRightTextView().setTextColor(getResources().getColor(R.color.main_green));
                    binding.ttvTitle.setRightText("完成");
                    adapter.setManageMode(true);
                } else {
                    adapter.setManageMode(false);
                    binding.ttvTitle.setRightText("管理");
                    binding.ttvTitle.getmRightTextView().setTextColor(getResources().getColor(R.color.white));
                    replaceInList();
                }
                // Redraws every row so the rows reflect the new mode.
                adapter.notifyDataSetChanged();
            }
        });
        adapter = new AddressManagerAdapter(addressList, this);
        adapter.setItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MyAddressListBean>() {
            @Override
            public void onItemClicked(int index, MyAddressListBean data) {
                // in selection mode a tap returns the address to the caller
                if (pageType == 2 && "管理".equals(binding.ttvTitle.getmRightTextView().getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("data", new Gson().toJson(data));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    selectedBean = data;
                    // Outside selection, an index of 2 reported by the adapter opens the delete
                    // confirmation. Any other index only records the address.
                    if (index == 2) {
                        showDeleteConfirm();
                    }
                }
            }
        });

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContent.setLayoutManager(gridLayoutManager);
        // Clearing the item animator means full refreshes after a mode change do not animate the
        // rows.
        binding.rvContent.setItemAnimator(null);
        binding.rvContent.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16.0F), ScreenUtil.dp2px(this, 16.0F)));
        binding.rvContent.setAdapter(adapter);

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards this screen's own "addressId" extra to the add screen, which may be
                // null.
                startActivity(createIntent().putExtra("addressId", getId()), MyAddressAddActivity.class);
            }
        });
    }

    @Override
    protected FragmentCyMineMyAddressBinding createViewBinding() {
        return FragmentCyMineMyAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(this, this, this);
    }

    private void showDeleteConfirm() {
        HintBtnDialog.create(this, "确定要删除该地址吗?", "", "取消", "删除", new HintBtnDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean b, HintBtnDialog o) {
                if (b) {
                    // selectedBean was set by the item tap that opened this dialog.
                    presenter.delete(selectedBean.getId());
                }
                // The dialog closes whichever button was pressed.
                o.dismiss();
            }
        });
    }

    private void replaceInList() {
        if (selectedBean == null) {
            return;
        }
        // The entry replaced is the one at the tapped address's position in the current list.
        selectedIndex = addressList.indexOf(selectedBean);
        // indexOf matches by equals. When no element in the current list equals the bean, for
        // example after a reload, the list is left unchanged.
        if (selectedIndex < 0) {
            return;
        }
        addressList.set(selectedIndex, selectedBean);
    }

    @Override
    public void showAddressList(List mRecordList) {
        // Starts from the empty state and switches to the list only when the result has at least
        // one entry. A null or empty result hides the list but leaves the adapter's previous
        // contents in place.
        binding.clDataNo.setVisibility(View.VISIBLE);
        binding.rvContent.setVisibility(View.GONE);
        if (mRecordList != null && mRecordList.size() > 0) {
            binding.clDataNo.setVisibility(View.GONE);
            binding.rvContent.setVisibility(View.VISIBLE);
            addressList = mRecordList;
            adapter.setList(addressList);
        }
    }

    /**
     * Reads "addressId" from the launching intent, or null when the extra is absent.
     */
    public String getId() {
        return getIntent().getStringExtra("addressId");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the add screen shows the newly added
        // address.
        if (presenter != null) {
            presenter.loadAddressList();
        }
    }
}
