/*
 * Form for entering a new delivery address: name, phone, a region chosen from a three-level
 * province/city/district tree, a detailed address and a default flag. The tree is read once from
 * the bundled asset data/address.json into addressTree, and its top level is copied into
 * currentItems as the picker's root list. showAreaPicker opens a bottom sheet whose list drills
 * down one level per tap. The chosen province, city and district are kept in fields that survive
 * between openings, and their joined names are written into the region field. saveAddress checks
 * that all four text fields are filled, builds a MyAddressListBean and passes it to the presenter.
 */
package com.belrobex.renren.ui.igo.main_my.address;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentCyMineAddressAddBinding;
import com.belrobex.renren.ui.igo.main_my.address.adapter.AddressListAdapter;
import com.belrobex.renren.ui.igo.main_my.address.bean.AddressOneBean;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_my.request.AddressAddPresenter;
import com.belrobex.renren.ui.igo.main_my.request.MyAddressAddContract;
import com.scott.xwidget.widget.XLinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MyAddressAddActivity extends MVPViewBindingBaseActivity<FragmentCyMineAddressAddBinding, AddressAddPresenter> implements MyAddressAddContract.View {

    /**
     * The full region tree parsed from the asset. It stays null if reading fails or the file is
     * empty.
     */
    private AddressOneBean[] addressTree;
    // 0 = nothing picked, 1 = province, 2 = city, 3 = district
    private int pickerLevel = 0;
    /**
     * Starts true, but initViews toggles it once, so the form opens with the box unchecked and
     * isDefault false.
     */
    private boolean isDefault = true;
    /**
     * Picker choices that persist across openings. Choosing a higher level clears the levels below
     * it.
     */
    AddressOneBean province = null;
    AddressOneBean city = null;
    AddressOneBean district = null;
    /**
     * Top-level entries of addressTree. They form the root list shown when the picker opens or the
     * first tab is tapped.
     */
    List currentItems = new ArrayList();

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        binding.clContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker();
            }
        });
        binding.clSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
        binding.ivDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDefault();
            }
        });
        // Flips isDefault from true to false and draws the unchecked background, so the stored
        // state matches the visible box from the start.
        toggleDefault();
        loadAddressData();
    }

    @Override
    protected FragmentCyMineAddressAddBinding createViewBinding() {
        return FragmentCyMineAddressAddBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AddressAddPresenter createPresenter() {
        return new AddressAddPresenter(this, this, this);
    }

    private void loadAddressData() {
        try {
            InputStream inputStream = getAssets().open("data/address.json");
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Line breaks are dropped, and the concatenated text is parsed as one JSON array.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            String addressJson = stringBuilder.toString();
            if (!TextUtils.isEmpty(addressJson)) {
                Gson gson = new Gson();
                // Each element is a top-level region, and its children hold the next level down.
                addressTree = gson.fromJson(addressJson, AddressOneBean[].class);
                // Cleared first so the root list holds only the top level of this parse.
                currentItems.clear();
                for (int i = 0; i < addressTree.length; i++) {
                    currentItems.add(addressTree[i]);
                }
            }
        } catch (IOException e) {
            // On a read failure the stack trace is printed and addressTree and currentItems keep
            // their previous state. On first load this leaves the picker's root list empty.
            e.printStackTrace();
        }
    }

    private void saveAddress() {
        // Checks run in form order and stop at the first empty field, showing that field's hint.
        // ed3 is filled only by the picker, as province/city/district.
        if (TextUtils.isEmpty(binding.ed1.getText().toString())) {
            showToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(binding.ed2.getText().toString())) {
            showToast("请填写收货人手机号码");
            return;
        }
        if (TextUtils.isEmpty(binding.ed3.getText().toString())) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(binding.edAddress2.getText().toString())) {
            showToast("请输入详细地址，如道路、门牌号、小区、楼栋号");
            return;
        }
        MyAddressListBean bean = new MyAddressListBean();
        bean.setUserName(binding.ed1.getText().toString());
        bean.setMobile(binding.ed2.getText().toString());
        bean.setArea(binding.ed3.getText().toString());
        // Status 1 marks the address as the default, and 0 marks it as not the default.
        bean.setStatus(isDefault ? 1 : 0);
        bean.setAddress(binding.edAddress2.getText().toString());
        presenter.addAddress(bean);
    }

    private void toggleDefault() {
        isDefault = !isDefault;
        if (isDefault) {
            binding.ivDefault.setBackgroundResource(R.mipmap.ic_order_check);
        } else {
            binding.ivDefault.setBackgroundResource(R.drawable.shape_bg_radius_10_select_no);
        }
    }

    private void showAreaPicker() {
        // Reset so that the first tap in a freshly opened sheet, which lists currentItems, is
        // taken as a province.
        pickerLevel = 0;
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.dialog_cy_mine_address_list, null);
        RecyclerView rvContent = (RecyclerView) layout.findViewById(R.id.rv_content);
        // A new sheet and adapter are built on every opening. The header rows below are restored
        // from the remembered province, city and district.
        AddressListAdapter adapter = new AddressListAdapter(currentItems, this);
        XLinearLayout cl1 = (XLinearLayout) layout.findViewById(R.id.cl_1);
        TextView tv1 = (TextView) layout.findViewById(R.id.tv_1);
        if (province != null) {
            tv1.setText(province.getValue());
        }
        XLinearLayout cl2 = (XLinearLayout) layout.findViewById(R.id.cl_2);
        TextView tv2 = (TextView) layout.findViewById(R.id.tv_2);
        XLinearLayout ivShi = (XLinearLayout) layout.findViewById(R.id.iv_shi);
        if (city == null) {
            cl2.setVisibility(View.GONE);
            ivShi.setVisibility(View.GONE);
        } else {
            cl2.setVisibility(View.VISIBLE);
            ivShi.setVisibility(View.VISIBLE);
            tv2.setText(city.getValue());
        }
        XLinearLayout cl3 = (XLinearLayout) layout.findViewById(R.id.cl_3);
        XLinearLayout ivQu = (XLinearLayout) layout.findViewById(R.id.iv_qu);
        TextView tv3 = (TextView) layout.findViewById(R.id.tv_3);
        if (district == null) {
            cl3.setVisibility(View.GONE);
            ivQu.setVisibility(View.GONE);
        } else {
            cl3.setVisibility(View.VISIBLE);
            tv3.setText(district.getValue());
        }
        cl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setList(currentItems);
                // Level 0 again, so the next tap picks a province.
                pickerLevel = 0;
                tv1.setTextColor(getResources().getColor(R.color.main_green));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen province (or if it has no children), the list and level stay as
                // they were, and only the tab highlight moves.
                if (province != null && province.getChildren() != null) {
                    adapter.setList(province.getChildren());
                    // Level 1, so the next tap is taken as a city.
                    pickerLevel = 1;
                }
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.main_green));
                tv3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        cl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (city != null && city.getChildren() != null) {
                    adapter.setList(city.getChildren());
                    // Level 2, so the next tap is taken as a district.
                    pickerLevel = 2;
                }
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.main_green));
            }
        });
        adapter.setItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<AddressOneBean>() {
            @Override
            public void onItemClicked(int index, AddressOneBean data) {
                // Incremented before the branch, so the level names what this tap selects. For
                // example, open the sheet (0), tap a province (1), a city (2), then a district
                // (3); ed3 becomes "A/B/C" and the sheet closes. A level above 3 matches no
                // branch.
                pickerLevel++;
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.black));
                if (1 == pickerLevel) {
                    tv1.setText(data.getValue());
                    province = data;
                    // Lists the province's cities and hides the district tab, because any earlier
                    // city and district no longer apply.
                    adapter.setList(data.getChildren());
                    tv2.setText("");
                    tv3.setText("");
                    cl2.setVisibility(View.VISIBLE);
                    ivShi.setVisibility(View.VISIBLE);
                    cl3.setVisibility(View.GONE);
                    ivQu.setVisibility(View.GONE);
                    city = null;
                    district = null;
                } else if (2 == pickerLevel) {
                    tv2.setText(data.getValue());
                    tv3.setText("");
                    cl3.setVisibility(View.VISIBLE);
                    ivQu.setVisibility(View.VISIBLE);
                    city = data;
                    district = null;
                    // Lists this city's districts for the final tap.
                    adapter.setList(data.getChildren());
                } else if (3 == pickerLevel) {
                    district = data;
                    // province and city come from earlier taps on this path or from a previous
                    // opening of the sheet.
                    binding.ed3.setText(province.getValue() + "/" + city.getValue() + "/" + district.getValue());
                    dialog.dismiss();
                }
            }
        });
        rvContent.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvContent.setItemAnimator(null);
        rvContent.setAdapter(adapter);
        dialog.setContentView(layout);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
