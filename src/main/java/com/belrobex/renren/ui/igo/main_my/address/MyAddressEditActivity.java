/*
 * Edits an existing delivery address. The form is prefilled from a MyAddressListBean passed as
 * JSON in the intent extra "addressBean", and saving sends a rebuilt bean with the same id to
 * AddressAddPresenter.updateAddress. The region field is filled from a bottom-sheet picker that
 * walks a three-level tree (province, city, district) read from the asset data/address.json. The
 * picker's tab and item listeners share province, city, district and selectLevel, and these fields
 * keep their values between openings of the dialog. isDefault is shared by fillForm,
 * updateDefaultIcon and submitAddress.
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

public class MyAddressEditActivity extends MVPViewBindingBaseActivity<FragmentCyMineAddressAddBinding, AddressAddPresenter> implements MyAddressAddContract.View {


    /**
     * Sent as status 1 when true and 0 when false. It flips on every tap of ivDefault and once
     * during initViews.
     */
    private boolean isDefault = false;

    /**
     * Depth of the list the picker shows: 0 for provinces, 1 for cities, 2 for districts. An item
     * tap increments it first, so the new value names the level just chosen.
     */
    private int selectLevel = 0;

    /**
     * The picker's current choices. A new province clears city and district, and a new city clears
     * district.
     */
    AddressOneBean province = null;
    AddressOneBean city = null;
    AddressOneBean district = null;

    /**
     * Top-level tree nodes, given to the picker adapter and restored when the first tab is tapped.
     * It stays empty if the asset cannot be read or holds an empty string.
     */
    List  addressList = new ArrayList();
    private AddressOneBean[] addressTree;
    private MyAddressListBean addressBean;

    @Override
    protected FragmentCyMineAddressAddBinding createViewBinding() {
        return FragmentCyMineAddressAddBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AddressAddPresenter createPresenter() {
        return new AddressAddPresenter(this,this,this);
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        // A missing extra gives null from Gson, so addressBean stays null, the form stays blank
        // and the saved bean carries no id.
        String gsonStr = getIntent().getStringExtra("addressBean");
        addressBean = new Gson().fromJson(gsonStr,MyAddressListBean.class);
        binding.ttvTitle.setTitle("修改地址");
        binding.clContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddressDialog();
            }
        });
        binding.clSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAddress();
            }
        });
        binding.ivDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDefaultIcon();
            }
        });
        // Order matters here. fillForm sets isDefault to the inverse of the stored status, and
        // updateDefaultIcon flips it back while drawing the icon. So status 1 ends as isDefault
        // true with the checked icon. With no addressBean, isDefault goes from false to true.
        fillForm();
        loadAddressData();
        updateDefaultIcon();
    }


    /**
     * 加载资产目录下的地址JSON数据到addressList
     */
    private void loadAddressData() {
        // Lines are joined without separators, which JSON tolerates because newlines there are
        // only whitespace. An IOException is only logged, and addressList keeps its previous
        // contents.
        try {
            // 1. 获取资产管理器和JSON文件流
            InputStream inputStream = getAssets().open("data/address.json");
            // 2. 读取文件内容
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                jsonBuilder.append(line);
            }
            reader.close();
            String jsonStr = jsonBuilder.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                // Parsed as an array of root nodes. Each node's getChildren holds the next level
                // down.
                addressTree = new Gson().fromJson(jsonStr, AddressOneBean[].class);
                addressList.clear();
                for (int i = 0;i < addressTree.length;i++){
                    addressList.add(addressTree[i]);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 提交地址表单
     */
    private void submitAddress() {
        // Checks run in form order and stop at the first empty field, showing its toast. Nothing
        // is sent until all four fields are non-empty, and only emptiness is checked, not format.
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
        MyAddressListBean addressListBean = new MyAddressListBean();
        addressListBean.setUserName(binding.ed1.getText().toString());
        addressListBean.setMobile(binding.ed2.getText().toString());
        addressListBean.setArea(binding.ed3.getText().toString());
        addressListBean.setStatus(isDefault ? 1 : 0);
        addressListBean.setAddress(binding.edAddress2.getText().toString());
        // Copying the id ties the update to the record that was opened for editing.
        if (addressBean != null) {
            addressListBean.setId(addressBean.getId());
        }
        presenter.updateAddress(addressListBean);
    }

    /**
     * 填充表单数据
     */
    private void fillForm() {
        if(addressBean != null){
            // Inverted on purpose, because initViews calls updateDefaultIcon right after this, and
            // that call flips the value back.
            isDefault = addressBean.getStatus() == 1 ? false : true;
            binding.ed1.setText(addressBean.getUserName());
            binding.ed2.setText(addressBean.getMobile());
            binding.ed3.setText(addressBean.getArea());
            binding.edAddress2.setText(addressBean.getAddress());
            // These colours last only briefly, because updateDefaultIcon replaces them with a
            // drawable during initViews.
            if (isDefault) {
                binding.ivDefault.setBackgroundResource(R.color.main_green);
            } else {
                binding.ivDefault.setBackgroundResource(R.color.main_black);
            }
        }
    }

    /**
     * 切换默认地址状态并更新图标
     */
    private void updateDefaultIcon() {
        // This toggles rather than sets, so each call reverses the state. Calling it only to
        // redraw the icon would change the saved status.
        isDefault = !isDefault;
        if (isDefault) {
            binding.ivDefault.setBackgroundResource(R.mipmap.ic_order_check);
        } else {
            binding.ivDefault.setBackgroundResource(R.drawable.shape_bg_radius_10_select_no);
        }
    }

    /**
     * 显示地址选择对话框
     */
    private void showAddressDialog() {
        // Each opening restarts the list at provinces, while the tab labels still show any earlier
        // choice.
        selectLevel = 0;
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_cy_mine_address_list, null);
        RecyclerView rvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);
        // The adapter starts on the full province list whatever was chosen before.
        final AddressListAdapter adapter = new AddressListAdapter(addressList,this);
        XLinearLayout cl1 = (XLinearLayout) contentView.findViewById(R.id.cl_1);
        final TextView tv1 = (TextView) contentView.findViewById(R.id.tv_1);
        if(province != null){
            tv1.setText(province.getValue());
        }
        XLinearLayout cl2 = (XLinearLayout) contentView.findViewById(R.id.cl_2);
        final TextView tv2 = (TextView) contentView.findViewById(R.id.tv_2);
        XLinearLayout iv_shi = (XLinearLayout) contentView.findViewById(R.id.iv_shi);
        if(city == null){
            cl2.setVisibility(View.GONE);
            iv_shi.setVisibility(View.GONE);
        }else{
            cl2.setVisibility(View.VISIBLE);
            iv_shi.setVisibility(View.VISIBLE);
            tv2.setText(city.getValue());
        }
        XLinearLayout cl3 = (XLinearLayout) contentView.findViewById(R.id.cl_3);
        XLinearLayout iv_qu = (XLinearLayout) contentView.findViewById(R.id.iv_qu);
        final TextView tv3 = (TextView) contentView.findViewById(R.id.tv_3);
        if(district == null){
            cl3.setVisibility(View.GONE);
            iv_qu.setVisibility(View.GONE);
        }else{
            cl3.setVisibility(View.VISIBLE);
            tv3.setText(district.getValue());
        }
        // Tapping a tab lists that tab's options and sets selectLevel one below the tab's level,
        // so the next item tap lands on that level. The tapped label turns green and the others
        // turn black.
        cl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setList(addressList);
                selectLevel = 0;
                tv1.setTextColor(getResources().getColor(R.color.main_green));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the parent is missing or has no children, the list and selectLevel stay
                // unchanged, but the label colours still switch.
                if(province != null && province.getChildren() != null){
                    adapter.setList(province.getChildren());
                    selectLevel = 1;
                }
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.main_green));
                tv3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        cl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(city != null && city.getChildren() != null){
                    adapter.setList(city.getChildren());
                    selectLevel = 2;
                }
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.main_green));
            }
        });
        // The picker advances from here; dialog, cl2, cl3, iv_shi and iv_qu are captured by this
        // listener.
        adapter.setItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<AddressOneBean>() {
            @Override
            public void onItemClicked(int position, AddressOneBean bean) {
                // Example: after tapping the city tab, selectLevel is 1. Picking a city raises it
                // to 2 and runs the city branch.
                selectLevel +=1;
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.black));
                // Picking a province shows its cities, reveals the city tab, hides the district
                // tab and clears any later choices.
                if(1 == selectLevel){
                    tv1.setText(bean.getValue());
                    province = bean;
                    adapter.setList(bean.getChildren());
                    tv2.setText("");
                    tv3.setText("");
                    cl2.setVisibility(View.VISIBLE);
                    iv_shi.setVisibility(View.VISIBLE);
                    cl3.setVisibility(View.GONE);
                    iv_qu.setVisibility(View.GONE);
                    city = null;
                    district = null;
                }else if(2 == selectLevel){
                    tv2.setText(bean.getValue());
                    tv3.setText("");
                    cl3.setVisibility(View.VISIBLE);
                    iv_qu.setVisibility(View.VISIBLE);
                    city = bean;
                    district = null;
                    adapter.setList(bean.getChildren());
                } else if(3 == selectLevel){
                    district = bean;
                    binding.ed3.setText(province.getValue()+"/"+city.getValue()+"/"+district.getValue());
                    dialog.dismiss();
                }
            }
        });

        // A one-column staggered grid acts as a vertical list. The item animator is removed so
        // setList swaps the contents without change animations.
        rvContent.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvContent.setItemAnimator(null);
        rvContent.setAdapter(adapter);
        dialog.setContentView(contentView);
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
