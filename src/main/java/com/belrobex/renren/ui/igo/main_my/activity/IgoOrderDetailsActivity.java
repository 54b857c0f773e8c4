/*
 * Shows one order and lets the user choose its delivery address and exchange for more codes. Each
 * onResume asks the presenter to load the order. showOrderDetails then fills the views and stores
 * orderDetails, orderId and deliveryStatus, which the click handlers read. Choosing an address
 * opens MyAddressActivity under request code 1000, and onActivityResult parses the returned JSON
 * and hands it to presenter.submitAddress. showAddressList only marks the address list as loaded
 * and picks the entry that matches the shown address.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentIgoOrderDetailsBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressActivity;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_my.request.IgoOrderDetailsContract;
import com.belrobex.renren.ui.igo.main_my.request.IgoOrderDetailsPresenter;
import com.belrobex.renren.ui.igo.main_shop.bean.IgoOrderDetailsBean;
import com.belrobex.renren.utils.dialog.ExchangeDialog;

import java.util.ArrayList;
import java.util.List;

public class IgoOrderDetailsActivity extends MVPViewBindingBaseActivity<FragmentIgoOrderDetailsBinding, IgoOrderDetailsPresenter> implements IgoOrderDetailsContract.View {

    private List dataList = new ArrayList();
    private List recordList = new ArrayList();
    /**
     * Set by showAddressList to the last list entry whose address plus area equals the shown
     * address text; stays null when none match.
     */
    private MyAddressListBean selectedAddress;

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards clicks that arrive before showOrderDetails has stored the order.
                if (orderDetails == null) {
                    return;
                }
                // Passes integral, totalIntegral and residueNum as the dialog's number, zuanshi
                // and kucun arguments.
                showExchangeDialog(orderDetails.getIntegral(), orderDetails.getTotalIntegral(), orderDetails.getResidueNum());
            }
        });
        binding.tvKdFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently in tvKdName, which showOrderDetails fills from the
                // delivery's express name.
                AccountUtils.copyTextWithContext(binding.tvKdName.getText().toString(), IgoOrderDetailsActivity.this);
            }
        });
        binding.clDizhiNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A deliveryStatus of 1 locks the address; any other value, including the default
                // 0, opens the picker.
                if (deliveryStatus != 1){
                    Intent intent = new Intent(IgoOrderDetailsActivity.this, MyAddressActivity.class);
                    intent.putExtra("type", 2);
                    // The extra named addressId carries the order id, which is still "" if the
                    // details have not loaded yet.
                    intent.putExtra("addressId", orderId);
                    startActivityForResult(intent, 1000);
                }
            }
        });

        binding.clDizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the no-address row, this row also waits until showAddressList has
                // received a non-empty list.
                if (isAddressListLoaded) {
                    if (deliveryStatus != 1){
                        Intent intent = new Intent(IgoOrderDetailsActivity.this, MyAddressActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("addressId", orderId);
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
    }

    @Override
    protected FragmentIgoOrderDetailsBinding createViewBinding() {

        return FragmentIgoOrderDetailsBinding.inflate(getLayoutInflater());
    }

    Gson gson = new Gson();

    /**
     * On confirm it calls presenter.exchange with the current order id and the count chosen in the
     * dialog. The dialog is dismissed whether or not it was confirmed.
     */
    private void showExchangeDialog(int number, long zuanshi, long kucun) {
        ExchangeDialog.create(this, number, zuanshi, kucun, new ExchangeDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean yOn, ExchangeDialog dialog) {
                if (yOn) {
                    presenter.exchange(orderId, dialog.getCount());
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected IgoOrderDetailsPresenter createPresenter() {
        return new IgoOrderDetailsPresenter(this, this, this);
    }

    private boolean loadFirst = true;

    /**
     * Becomes true only on a non-null, non-empty list and is never reset here, so later empty
     * lists leave it true.
     */
    private boolean isAddressListLoaded = false;

    @Override
    public void showAddressList(List<MyAddressListBean> list) {

        if (list != null && list.size() > 0) {
            Log.e("地址列表", gson.toJson(list));
            isAddressListLoaded = true;
            for (int i = 0; i < list.size(); i++) {
                // Joins address then area with no separator before comparing; for example, address
                // A and area B match only the displayed text AB.
                String dizhi = list.get(i).getAddress() + list.get(i).getArea();
                if (dizhi.equals(binding.tvPsdzAddress.getText().toString())) {
                    selectedAddress = list.get(i);
                }
            }

        }
    }


    @Override
    public String getId() {
        // Returns null when the activity was started without an orderId extra.
        return getIntent().getStringExtra("orderId");
    }

    /**
     * Starts empty and is replaced by the bean's id on each showOrderDetails call.
     */
    private String orderId = "";

    /**
     * Updated only when the order has a delivery, so a later load without one keeps the previous
     * status.
     */
    private int deliveryStatus = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with non-null data and a non-empty data string is handled; resultCode
        // is not consulted.
        if (requestCode == 1000 && data != null) {
            String addressJson = data.getStringExtra("data");
            if (!TextUtils.isEmpty(addressJson)) {
                Log.e("地址选择", addressJson);
                MyAddressListBean bean = gson.fromJson(addressJson, MyAddressListBean.class);
                // onResume, which runs after this on return from the picker, reloads the order
                // details.
                presenter.submitAddress(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the details are reloaded after the address
        // picker closes.
        if (presenter != null) {
            presenter.loadOrderDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private IgoOrderDetailsBean orderDetails;

    @Override
    public void showOrderDetails(IgoOrderDetailsBean bean) {

        Log.e("中奖详情", "" + gson.toJson(bean));
        orderDetails = bean;
        orderId = bean.getId();
        // Only the first image URL is loaded; a null or empty list leaves ivLogo unchanged.
        if (bean.getImageUrl() != null && bean.getImageUrl().size() > 0) {
            Glide.with(this).load(bean.getImageUrl().get(0)).centerCrop().into(binding.ivLogo);
        }

        binding.tv4.setText(bean.getId() + "");
        binding.tv12.setText(bean.getType() + "");
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            // createTime must be all digits, or Long.parseLong throws NumberFormatException; a
            // null or empty value skips the time line.
            String timeShow = AccountUtils.formatTime(Long.parseLong(bean.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            binding.tv6.setText(timeShow);
        }

        binding.tvSubject.setText(bean.getGoodsName());


        // Three address states are possible. No delivery shows clDizhiNo. A delivery without an
        // express name shows clDizhi. A delivery with an express name hides clDizhi and shows
        // clDizhiFh with the courier name, number and the contact lines.
        if (bean.getDelivery() == null) {

            binding.clDizhi.setVisibility(View.GONE);
            binding.clDizhiNo.setVisibility(View.VISIBLE);
        } else {

            binding.tvPsdzUser.setText(bean.getDelivery().getUserName() + "    " + bean.getDelivery().getMobile());
            binding.tvPsdzAddress.setText(bean.getDelivery().getAddress());
            deliveryStatus = bean.getDelivery().getStatus();

            binding.clDizhiNo.setVisibility(View.GONE);
            binding.clDizhi.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(bean.getDelivery().getExpressName())) {

                binding.clDizhi.setVisibility(View.GONE);
                binding.clDizhiFh.setVisibility(View.VISIBLE);

                binding.tvKdName.setText(bean.getDelivery().getExpressName());
                binding.tvKdBh.setText(bean.getDelivery().getExpressNo());


                binding.tvPsdzUser1.setText(bean.getDelivery().getUserName() + "    " + bean.getDelivery().getMobile());
                binding.tvPsdzAddress1.setText(bean.getDelivery().getAddress());

            }
        }


        // Each rich text section is hidden when its HTML string is null or empty.
        if (TextUtils.isEmpty(bean.getDetails())) {
            binding.cl4.setVisibility(View.GONE);
        } else {
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml, bean.getDetails());
        }
        if (TextUtils.isEmpty(bean.getService())) {
            binding.cl5.setVisibility(View.GONE);
        } else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, bean.getService());
        }

        if (bean.isShowAdd()) {
            binding.clLogin.setVisibility(View.VISIBLE);
            // An addText of 0 picks the first label; any other value picks the second.
            binding.tvBtn.setText(bean.getAddText() == 0 ? "立即兑换幸运码" : "继续兑换幸运码");
        } else {
            binding.clLogin.setVisibility(View.GONE);
        }
    }

}
