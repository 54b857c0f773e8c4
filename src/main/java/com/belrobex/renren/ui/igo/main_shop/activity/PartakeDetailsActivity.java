/*
 * Shows one activity entry and the lucky codes the user holds in it. Each onResume asks the
 * presenter to reload the details, and the entry comes back through showKillItem. That method
 * stores it in shopKillBean and integralId and fills the banner, the status block, the code grid
 * and the rich-text sections. The code grid shows at most 11 codes, and the llZwxx toggle swaps
 * between the short list and the full list. Tapping clLogin requests integral data, which comes
 * back through showIntegral. That opens YLIntegralDialog, and confirming it sends an exchange for
 * integralId.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentYlCjDetailsBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.adapter.MainBannerAdapter;
import com.belrobex.renren.ui.igo.main_shop.adapter.CodePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopDetailsListCodeBean;
import com.belrobex.renren.ui.igo.main_shop.bean.YLIntegralBean;
import com.belrobex.renren.ui.request.PartakeDetailsPresenter;
import com.belrobex.renren.ui.request.YLCJDetailsContract;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.CJParticiPateOnDialog;
import com.belrobex.renren.utils.dialog.YLIntegralDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class PartakeDetailsActivity extends MVPViewBindingBaseActivity<FragmentYlCjDetailsBinding, PartakeDetailsPresenter> implements YLCJDetailsContract.View {
    /**
     * The short list that the grid shows by default. When there are more than 11 codes it is a new
     * list of the first 11; otherwise it is the response's own code list.
     */
    private List displayCodeList = new ArrayList();
    /**
     * The full code list from the latest showKillItem call. The toggle shows it in place of
     * displayCodeList.
     */
    private List allCodeList = new ArrayList();
    private CodePageAdapter codeAdapter;
    private MainShopKillListBean shopKillBean;
    /**
     * Filled from the entry's id in showKillItem and sent with every exchange request, so it is
     * empty until the details have loaded once.
     */
    private String integralId = "";

    @Override
    protected void initViews() {
        binding.clLogin.setVisibility(View.GONE);
        MainBannerAdapter adapter = new MainBannerAdapter(this);
        binding.bannerView.setAdapter(adapter);
        binding.bannerView.setInterval(2000);
        binding.bannerView.create();
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label's current text is the toggle state: one literal switches the grid to
                // all codes, the other back to the short list. When there are no codes,
                // showKillItem sets a third text, so neither branch matches and taps do nothing.
                if("\u67e5\u770b\u66f4\u591a".equals(binding.tvZwxx.getText().toString())){
                    binding.tvZwxx.setText("\u6536\u8d77");
                    codeAdapter.setItems(allCodeList);
                }else if("\u6536\u8d77".equals(binding.tvZwxx.getText().toString())){
                    binding.tvZwxx.setText("\u67e5\u770b\u66f4\u591a");
                    codeAdapter.setItems(displayCodeList);
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shopKillBean != null){
                    showParticipateDialog(shopKillBean, PartakeDetailsActivity.this);
                }
            }
        });

        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shopKillBean is assigned only in showKillItem, so this tap relies on the details
                // having loaded.
                presenter.loadIntegral(shopKillBean.getId());
            }
        });

        // The adapter starts on the empty displayCodeList; showKillItem later replaces its items
        // with setItems.
        codeAdapter = new CodePageAdapter(displayCodeList, this);
        // Four columns laid out vertically; the staggered manager lets cells of different heights
        // pack without aligned rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(manager);
        // With no item animator, swapping between the short and full lists redraws at once instead
        // of playing change animations.
        binding.rvContentList3.setItemAnimator(null);
        // The same 16dp value, converted to pixels for this screen's density, is passed for both
        // spacing arguments.
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16.0F), ScreenUtil.dp2px(this, 16.0F)));
        binding.rvContentList3.setAdapter(codeAdapter);

        binding.tvTitleSpxq.setText("\u79ef\u5206\u8bf4\u660e");
        binding.ivBtn1.setVisibility(View.GONE);
        binding.ivBtn2.setVisibility(View.GONE);
    }


    @Override
    protected FragmentYlCjDetailsBinding createViewBinding() {
        return FragmentYlCjDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PartakeDetailsPresenter createPresenter() {
        return new PartakeDetailsPresenter(this, PartakeDetailsActivity.this,  PartakeDetailsActivity.this);
    }

    /**
     * This is called after every onResume reload, so it runs many times. tv4, once hidden by
     * the status branches, is never made visible again here.
     */
    @Override
    public void showKillItem(MainShopKillListBean data) {
        this.shopKillBean = data;
        this.integralId = data.getId();

        Glide.with(this)
                .load(data.getImageUrl())
                .centerCrop()
                .into(binding.ivDetailsBg);
        binding.tvSubject.setText(data.getName());

        binding.tvLunci.setText(" \u6d3b\u52a8\u8f6e\u6b21\uff1a\u7b2c" + data.getRounds() + "\u8f6e\uff08\u5171 "+ data.getTotalRounds() +" \u8f6e\uff09");

        binding.tvLunciMe.setText(" \u6bcf\u8f6e\u83b7\u5f97\u540d\u989d\uff1a" + data.getWinningNum() + "\u540d");

        binding.tvKjHit.setText(" \u5f00\u5956\u6761\u4ef6\uff1a\u6ee1" + data.getWinningCond() + "\u5e78\u8fd0\u7801\u5373\u53ef\u5f00\u5956");

        binding.tv2.setText(data.getLabelName());

        binding.clJdt.setVisibility(View.VISIBLE);
        // Statuses 1 and 2 both set adapter type 1 and hide tv4; they differ only in colours and
        // backgrounds. Any other status hides the whole clJdt block, but tv31 still receives the
        // code below.
        if(data.getStatus() == 1){
            codeAdapter.setType(1);
            binding.tv4.setVisibility(View.GONE);
            binding.tv3.setTextColor(getResources().getColor(R.color.white));
            binding.tv31.setTextColor(getResources().getColor(R.color.color_my_on));
            binding.tv31.setBackgroundResource(R.drawable.shape_my_participate_on_90);
            binding.clJdt.setBackgroundResource(R.mipmap.ic_participate_on);
        }else if(data.getStatus() == 2){
            codeAdapter.setType(1);
            binding.tv4.setVisibility(View.GONE);
            binding.tv3.setTextColor(getResources().getColor(R.color.black));
            binding.tv31.setTextColor(getResources().getColor(R.color.hh_list_green1));
            binding.tv31.setBackgroundResource(R.drawable.shape_my_participate_off_90);
            binding.clJdt.setBackgroundResource(R.mipmap.ic_participate_off);
        }else{
            binding.clJdt.setVisibility(View.GONE);
        }
        binding.tv31.setText(data.getCode());


        // For example, 15 codes give a display list of indices 0 to 10, a visible toggle reset to
        // the collapsed text, and a count label of 15. With 11 or fewer codes, the grid shows the
        // response list directly and the toggle is hidden.
        if(data.getCodeList() != null && data.getCodeList().size() > 0){ //获得的幸运码
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);
            displayCodeList.clear();
            allCodeList = data.getCodeList();
            if (allCodeList.size() > 11){
                List list = new ArrayList<>();
                // The loop walks every index but keeps only indices below 11, so the result
                // matches the first 11 elements.
                for (int i = 0; i < allCodeList.size(); i++){
                    if(i < 11){
                        list.add((ShopDetailsListCodeBean)allCodeList.get(i));
                    }
                }
                displayCodeList = list;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("\u67e5\u770b\u66f4\u591a");
            }else{
                displayCodeList = data.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            binding.tvListTitleNum.setText("\uff08\u5171 " + data.getCodeList().size() + "\u4e2a\uff09");
            codeAdapter.setItems(displayCodeList);
        }else{
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("\u65e0\u5151\u6362\u7ed3\u679c");
        }

        if(data.getImgList() != null && data.getImgList().size() > 0){ //轮播图
            binding.llTopBar.setVisibility(View.VISIBLE);
            // The banner was created in initViews; it is created again here before new images are
            // passed in, on every reload that has images.
            binding.bannerView.create();
            binding.bannerView.refreshData(data.getImgList());
        }else{
            binding.llTopBar.setVisibility(View.GONE);
        }

        // Empty or null remarks hide the section; otherwise AccountUtils renders them as rich
        // text. The service text below follows the same rule.
        if(TextUtils.isEmpty(data.getRemarks())){//活动备注
            binding.cl4.setVisibility(View.GONE);
        }else{
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml, data.getRemarks());
        }

        if(TextUtils.isEmpty(data.getService())){
            binding.cl5.setVisibility(View.GONE);
        }else{
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, data.getService());
        }

        binding.tvBtn.setText(data.getButtonText());
    }

    @Override
    public String getId() {
        // Reads the "integralId" intent extra; getStringExtra returns null when the launcher did
        // not supply it.
        return getIntent().getStringExtra("integralId");
    }

    @Override
    public void showIntegral( YLIntegralBean data) {
        if(data != null){
            // A missing or empty ecpm counts as 0; otherwise the string is parsed, so "1500" gives
            // 1500L. A non-numeric value would make parseLong throw NumberFormatException.
            long ecpm = 0;
            if(!TextUtils.isEmpty(data.getEcpm())){
                ecpm = Long.parseLong(data.getEcpm());
            }
            // The lottery points come from the loaded entry, not from the integral response, so
            // shopKillBean must be set.
            showIntegralDialog(data.getRate(), ecpm, data.getNum(), shopKillBean.getLotteryPoints());
        }
    }


    private void showIntegralDialog(String rate, long ecpm, long num, int lotteryPoints) {
        // The dialog takes its arguments in a different order from this method: lotteryPoints
        // comes before ecpm and num.
        YLIntegralDialog.showDialog(this, rate, lotteryPoints, ecpm, num, new YLIntegralDialog.OnButtonClicked() {
            @Override
            public void onButtonClicked(boolean isClicked, YLIntegralDialog integralDialog) {
                // Only a confirming click sends the exchange, using the amount read from the
                // dialog; both outcomes close the dialog.
                if(isClicked){ //兑换积分
                    presenter.exchange(integralId, integralDialog.getExchangeAmount());
                }
                integralDialog.dismiss();
            }
        });
    }

    private void showParticipateDialog(MainShopKillListBean data, Context context) {
        // Both outcomes of this dialog only dismiss it; no request is made from here.
        CJParticiPateOnDialog.create(context, data, new CJParticiPateOnDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean isClicked, CJParticiPateOnDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from another screen, for
        // example after an exchange.
        if(presenter != null){
            presenter.loadDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }



}
