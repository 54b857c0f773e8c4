/*
 * Shows the details of one participation record. onResume asks the presenter to load the record,
 * and showDetail fills in the header, the delivery panels, the progress banner, the lucky-code
 * grid, the rich-text sections and the exchange button from the returned bean. The click handlers
 * read state that showDetail stores (participateBean, participateId, deliveryStatus and the code
 * lists), so they only act on the most recent load. Picking an address opens MyAddressActivity for
 * a result with request code 1000, and the JSON it returns is parsed and passed to the presenter's
 * saveAddress. showParticipates receives an address list and records whether any addresses exist
 * and which one matches the address on screen.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentParticipateDetailsBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressActivity;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_my.request.MyParticpateDetailsPresenter;
import com.belrobex.renren.ui.igo.main_my.request.ParticpateDetailsContract;
import com.belrobex.renren.ui.igo.main_shop.adapter.CodePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainParticipatetBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopDetailsListCodeBean;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.ExchangeDialog;
import com.belrobex.renren.utils.dialog.ParticiPateOnDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class ParticipateDetailsActivity extends MVPViewBindingBaseActivity<FragmentParticipateDetailsBinding, MyParticpateDetailsPresenter> implements ParticpateDetailsContract.View {
    private CodePageAdapter codeAdapter;
    /**
     * Codes bound to the grid while it is collapsed. These are the first 12 of allCodes, or all of
     * them when there are 12 or fewer; showDetail rebuilds the list.
     */
    private List displayCodes = new ArrayList<>();
    /**
     * Full code list from the last loaded bean, bound to the grid when the list is expanded.
     */
    private List allCodes = new ArrayList<>();
    /**
     * Id of the loaded record, set by showDetail. It is sent to exchangeGoods and passed as the
     * "addressId" extra to the address picker, and stays empty until the first load arrives.
     */
    private String participateId = "";
    Gson gson = new Gson();
    /**
     * Status taken from the bean's delivery. A value of 1 stops either address panel from opening
     * the picker; it stays 0 when the bean has no delivery.
     */
    private int deliveryStatus = 0;
    private boolean canExpand = true;
    /**
     * Set to true by showParticipates once a non-empty address list arrives, and never set back to
     * false here. The filled address panel opens the picker only when it is true.
     */
    private boolean hasAddressList = false;
    /**
     * Entry from the address list whose address plus area equals the text shown in tvPsdzAddress;
     * when several match, the last one wins.
     */
    private MyAddressListBean selectedAddress;

    @Override
    protected void initViews() {

        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        // The toggle uses its own label to decide which way to switch. "查看更多" binds the full list
        // and relabels to "收起", and "收起" does the reverse. Any other label, such as "无兑换结果" when
        // there are no codes, does nothing.
        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("查看更多".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("收起");

                    codeAdapter.setItems(allCodes);
                } else if ("收起".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("查看更多");

                    codeAdapter.setItems(displayCodes);
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ignored until showDetail has stored a bean. It passes the bean's integral, total
        // integral and remaining count to the exchange dialog.
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (participateBean == null) {
                    return;
                }
                showExchangeDialog(participateBean.getIntegral(), participateBean.getTotalIntegral(),participateBean.getResidueNum());
            }
        });
        binding.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (participateBean!=null){
                    showParticipateOnDialog(participateBean, ParticipateDetailsActivity.this);

                }
            }
        });

        binding.tvKdFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.copyTextWithContext(binding.tvKdName.getText().toString(), ParticipateDetailsActivity.this);
            }
        });
        // This panel is shown when there is no delivery. Unless the delivery status is 1, it opens
        // the picker with type 2 and request code 1000, and the choice comes back through
        // onActivityResult.
        binding.clDizhiNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (deliveryStatus != 1) {
                    Intent intent=new Intent(ParticipateDetailsActivity.this, MyAddressActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("addressId",participateId);
                    startActivityForResult(intent,1000);
                }
            }
        });
        // Same launch as the empty panel, but it also needs hasAddressList, which only
        // showParticipates sets.
        binding.clDizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAddressList) {
                    if (deliveryStatus != 1) {
                        Intent intent = new Intent(ParticipateDetailsActivity.this, MyAddressActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("addressId", participateId);
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
        // The adapter starts out bound to displayCodes, and showDetail and the toggle later swap
        // its items through setItems. Item clicks are deliberately ignored.
        codeAdapter = new CodePageAdapter(displayCodes, this);
        codeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopDetailsListCodeBean>() {
            @Override
            public void onItemClicked(int position, ShopDetailsListCodeBean bean) {

            }
        });
        // Four columns laid out vertically, with 16dp spacing in both directions. Clearing the
        // item animator stops replaced items from animating when the list is toggled.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(layoutManager);
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16.0F), ScreenUtil.dp2px(this, 16.0F)));
        binding.rvContentList3.setAdapter(codeAdapter);
    }

    /**
     * On confirm, the count chosen in the dialog is sent to the presenter together with
     * participateId; the dialog is dismissed in both cases.
     */
    private void showExchangeDialog(int integral, long totalIntegral, long residueNum) {
        ExchangeDialog.create(this, integral, totalIntegral, residueNum, new ExchangeDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean confirm, ExchangeDialog dialog) {
                if (confirm) {
                    presenter.exchangeGoods(participateId, dialog.getCount());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the bean in a dialog that any button press simply closes.
     */
    private void showParticipateOnDialog(MainParticipatetBean participatetBean, Context context) {
        ParticiPateOnDialog.createAndShow(context, participatetBean, new ParticiPateOnDialog.OnButtonClicked() {
            @Override
            public void onButtonClick(boolean click, ParticiPateOnDialog dialog) {
                dialog.dismiss();

            }
        });
    }


    /**
     * Matching compares address plus area with the on-screen address text, so it depends on
     * showDetail having already filled tvPsdzAddress. A null or empty list leaves all state
     * unchanged.
     */
    @Override
    public void showParticipates(List<MyAddressListBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                Log.e("地址列表", gson.toJson(list));
                hasAddressList = true;
                for (int i = 0; i<list.size();i++){
                    if ((list.get(i).getAddress()+list.get(i).getArea()).equals(binding.tvPsdzAddress.getText().toString())){
                        selectedAddress=list.get(i);
                    }
                }
            }
        }
    }

    @Override
    protected FragmentParticipateDetailsBinding createViewBinding() {
        return FragmentParticipateDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyParticpateDetailsPresenter createPresenter() {
        return new MyParticpateDetailsPresenter(this, this, this);

    }

    /**
     * Supplies the presenter with the "id" extra of the launching Intent, or null when that extra
     * is absent.
     */
    @Override
    public String getId() {
        return getIntent().getStringExtra("id");
    }


    /**
     * Handled only for request code 1000 with a non-empty "data" extra; the result code is not
     * checked. The JSON is parsed into MyAddressListBean and saved through the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            String result = data.getStringExtra("data");
            if (!TextUtils.isEmpty(result)) {
                Log.e("地址选择",result);
                MyAddressListBean listBean=gson.fromJson(result,MyAddressListBean.class);
                presenter.saveAddress(listBean);

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the record on every resume, including the first start and each return from the
     * address picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.loadParticipateDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Last loaded record. It is null until showDetail runs, which is why the click handlers check
     * it first.
     */
    private   MainParticipatetBean participateBean;
    @Override
    public void showDetail(MainParticipatetBean participatetBean) {
        Log.e("需求详情",gson.toJson(participatetBean));
        participateBean=participatetBean;
        // Later exchange and address calls use this id from the loaded bean rather than the Intent
        // extra.
        participateId=participateBean.getId();
        // Only the first image is loaded, centre-cropped, as the background. A null or empty image
        // list leaves the view as it was.
        if (participatetBean.getImageUrl() != null) {
            if (participatetBean.getImageUrl().size() > 0) {
                Glide.with(this)
                        .load(participatetBean.getImageUrl().get(0))
                        .centerCrop()
                        .into(binding.ivDetailsBg);
            }
        }
        binding.tvSubject.setText(participatetBean.getGoodsName());
        binding.tvLunci.setText("活动轮次：第" + participatetBean.getTurnsNum() + "（共 " + participatetBean.getTotalTurns() + " 轮）");
        binding.tvLunciMe.setText(" 每轮获得名额：" + participatetBean.getWinners());
        binding.tv2.setText(participatetBean.getLabelName());
        // With no delivery, the filled panel is hidden, and the empty panel is shown unless the
        // type is 4.
        if (participatetBean.getDelivery() == null) {
            binding.clDizhi.setVisibility(View.GONE);
            if (participatetBean.getType() !=4){
                binding.clDizhiNo.setVisibility(View.VISIBLE);
            }

        } else {
            binding.tvPsdzUser.setText(participatetBean.getDelivery().getUserName() +
                    "    " + participatetBean.getDelivery().getMobile());
            binding.tvPsdzAddress.setText(
                    participatetBean.getDelivery().getAddress());
            deliveryStatus = participatetBean.getDelivery().getStatus();
            if (participatetBean.getType()!=4){
                binding.clDizhi.setVisibility(View.VISIBLE);
            }

            binding.clDizhiNo.setVisibility(View.GONE);

            // Once a courier name exists and the type is not 4, the filled panel is replaced by
            // the shipped panel. That panel shows the courier name, the tracking number and the
            // same recipient and address.
            if (!TextUtils.isEmpty(participatetBean.getDelivery().getExpressName())) {
                if (participatetBean.getType()!=4){
                    binding.clDizhi.setVisibility(View.GONE);
                    binding.clDizhiFh.setVisibility(View.VISIBLE);
                    binding.tvKdName.setText(participatetBean.getDelivery().getExpressName());
                    binding.tvKdBh.setText( participatetBean.getDelivery().getExpressNo());
                    binding.tvPsdzUser1.setText(participatetBean.getDelivery().getUserName() +
                            "    " + participatetBean.getDelivery().getMobile());
                    binding.tvPsdzAddress1.setText(participatetBean.getDelivery().getAddress());
                }
            }
        }
        // Status 1 shows the banner with "on" styling and the tv4 button. Status 2 uses "off"
        // styling and hides tv4 and both address panels. Any other status hides the banner and the
        // empty address panel. Because this runs after the delivery branch, the hiding here
        // overrides what was set above.
        binding.clJdt.setVisibility(View.VISIBLE);
        if (participatetBean.getStatus() == 1) {
            codeAdapter.setType(1);
            binding.tv4.setVisibility(View.VISIBLE);
            binding.tv3.setTextColor(getResources().getColor(R.color.white));
            binding.tv31.setTextColor(getResources().getColor(R.color.color_my_on));
            binding.tv31.setBackgroundResource(R.drawable.shape_my_participate_on_90);
            binding.clJdt.setBackgroundResource(R.mipmap.ic_participate_on);

        } else if (participatetBean.getStatus() == 2) {
            codeAdapter.setType(1);
            binding.tv4.setVisibility(View.GONE);
            binding.tv3.setTextColor(getResources().getColor(R.color.black));
            binding.tv31.setTextColor(getResources().getColor(R.color.hh_list_green1));
            binding.tv31.setBackgroundResource(R.drawable.shape_my_participate_off_90);
            binding.clJdt.setBackgroundResource(R.mipmap.ic_participate_off);
            binding.clDizhi.setVisibility(View.GONE);
            binding.clDizhiNo.setVisibility(View.GONE);
        } else {
            binding.clJdt.setVisibility(View.GONE);
            binding.clDizhiNo.setVisibility(View.GONE);

        }
        binding.tv31.setText(participatetBean.getCode());
        // With 30 codes, for example, displayCodes takes the first 12, the toggle is shown reading
        // "查看更多" and the count label shows 30. With 8 codes, all 8 are shown and the toggle is
        // hidden.
        if (participatetBean.getCodeList()!=null&& participatetBean.getCodeList().size()>0){
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);
            displayCodes.clear();
            allCodes=  participatetBean.getCodeList();
            // Only the first 12 codes are shown until the list is expanded
            if (allCodes.size()>12){
                List<ShopDetailsListCodeBean> list=new ArrayList<>();
                for (int i = 0; i<allCodes.size();i++){

                    if (i<12){
                        // The cast is needed because allCodes is declared as a raw List.
                        list.add((ShopDetailsListCodeBean) allCodes.get(i));
                    }
                }
                displayCodes=list;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("查看更多");
            }else {
                displayCodes=participatetBean.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            binding.tvListTitleNum.setText("（共 "+participatetBean.getCodeList().size()+"个）");
            codeAdapter.setItems(displayCodes);
        }else {
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("无兑换结果");
        }
        // The details and service sections are hidden when their HTML is null or empty; otherwise
        // the HTML is rendered through loadRichText.
        if (TextUtils.isEmpty(participatetBean.getDetails())){
            binding.cl4.setVisibility(View.GONE);
        }else {
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml,participatetBean.getDetails());


        }
        if (TextUtils.isEmpty(participatetBean.getService())){
            binding.cl5.setVisibility(View.GONE);
        }else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1,participatetBean.getService());


        }
        // The button label follows getAddText: 0 gives the first-exchange text, and any other
        // value gives the continue text.
        if (participatetBean.isShowAdd()){
            binding.clLogin.setVisibility(View.VISIBLE);
            binding.tvBtn.setText(participatetBean.getAddText()==0?
                    "立即兑换幸运码":"继续兑换幸运码"
            );
        }else {
            binding.clLogin.setVisibility(View.GONE);
        }

    }


}
