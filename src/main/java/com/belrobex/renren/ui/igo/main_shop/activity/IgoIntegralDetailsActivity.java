/*
 * Shows the details of one points-exchange item and lets the user redeem it. Each onResume asks
 * the presenter to load the details, and getId supplies the "integralId" intent extra.
 * showIntegral stores the loaded bean and fills the views, splitting its code list into a 12-item
 * preview and the full list, which a label-driven toggle swaps in the grid. Tapping the exchange
 * button sends a request with the bean's id. The response arrives in showIntegralDetail, which
 * opens a dialog; confirming the dialog calls presenter.exchange with the stored integralId.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentIgoShopDetailsBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.adapter.MainBannerAdapter;
import com.belrobex.renren.ui.igo.main_shop.adapter.CodePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.YLIntegralBean;
import com.belrobex.renren.ui.request.IgoIntegralDetailsPresenter;
import com.belrobex.renren.ui.request.YLIntegraDetailsContract;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.YLIntegralDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑详情
 */
public class IgoIntegralDetailsActivity extends MVPViewBindingBaseActivity<FragmentIgoShopDetailsBinding, IgoIntegralDetailsPresenter> implements YLIntegraDetailsContract.View {
    /**
     * The collapsed grid content: the first 12 of allCodes, or all of them when there are 12 or
     * fewer. showIntegral replaces this list rather than filling it, so the adapter only sees it
     * through setItems.
     */
    private List shownCodes = new ArrayList();
    /**
     * The full code list from the last loaded bean, shown after the expand toggle is tapped.
     */
    private List allCodes = new ArrayList<>();
    private String integralId = "";
    private YLIntegralBean integralBean;
    private CodePageAdapter codeAdapter;
    private CountDownTimer countDownTimer;


    @Override
    protected void initViews() {
        MainBannerAdapter bannerAdapter = new MainBannerAdapter(this);
        binding.bannerView.setAdapter(bannerAdapter);
        binding.bannerView.setInterval(2000);
        binding.bannerView.create();

        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.titleTextView.setText("积分详情");
        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's own label holds its state. Tapping while it reads 查看更多 expands to
                // allCodes, and tapping while it reads 收起 collapses. With any other label, such as
                // 无兑换结果, a tap does nothing.
                if ("查看更多".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("收起");
                    codeAdapter.setItems(allCodes);
                } else if ("收起".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("查看更多");
                    codeAdapter.setItems(shownCodes);
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // integralBean is assigned only in showIntegral, so a tap before the details have
                // loaded does nothing.
                if (integralBean != null) {
                    presenter.requestExchange(integralBean.getId());
                }

            }
        });
        // The adapter starts with the initial empty list, and later lists reach it only through
        // setItems.
        codeAdapter = new CodePageAdapter(shownCodes, this);
        // Uses four columns, so the 12-code preview spans three rows of four.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(manager1);
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16), ScreenUtil.dp2px(this,
                16)));
        binding.rvContentList3.setAdapter(codeAdapter);
        binding.tvTitleSpxq.setText("积分说明");
        binding.ivBtn2.setVisibility(View.GONE);
        binding.ivBtn1.setVisibility(View.GONE);
    }

    @Override
    protected FragmentIgoShopDetailsBinding createViewBinding() {
        return FragmentIgoShopDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IgoIntegralDetailsPresenter createPresenter() {
        return new IgoIntegralDetailsPresenter(this, this, this);
    }


    @Override
    public String getId() {
        // Returns null when the activity was started without the "integralId" extra.
        return getIntent().getStringExtra("integralId");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showIntegral(YLIntegralBean integralBean) {
        // Kept for the exchange button and for lotteryPoints in showIntegralDetail.
        this.integralBean = integralBean;  //积分商城 data
        this.integralId = integralBean.getId();
        Glide.with(this).load(integralBean.getImageUrl()).centerCrop().into(binding.ivDetailsBg);//主图
        binding.tvSubject.setText(integralBean.getName());//商品名字
        binding.tvLunci.setText(" 活动轮次：" + "第" + integralBean.getRounds() + "轮" + "（共 " + integralBean.getTotalRounds() + " 轮）");
        binding.tvLunciMe.setText(" 每轮获得名额：" + integralBean.getWinningNum() + "名");
        binding.tvKjHit.setText(" 开奖条件：满" + integralBean.getWinningCond() + "幸运码即可开奖");

        //幸运码
        if (integralBean.getCodeList() == null || integralBean.getCodeList().size() <= 0) {
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("无兑换结果");
        } else {
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);

            shownCodes.clear();
            allCodes = integralBean.getCodeList();
            // For example, 20 codes give a preview of indices 0 to 11 with the toggle showing
            // 查看更多. A list of 12 or fewer codes is shown whole, and the toggle is hidden.
            if (allCodes.size() > 12) {
                List shopWinNumberBean = new ArrayList<>();
                for (int i = 0; i < allCodes.size(); i++) {
                    if (i < 12) {
                        shopWinNumberBean.add(allCodes.get(i));
                    }
                }
                shownCodes = shopWinNumberBean;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("查看更多");
            } else {
                shownCodes = integralBean.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            // The count always shows the size of the full list, not the preview.
            binding.tvListTitleNum.setText("（共 " + integralBean.getCodeList().size() + "个）"); //数据总条数
            // Every reload resets the grid to the collapsed view, which matches the toggle label
            // set above.
            codeAdapter.setItems(shownCodes);//显示的条目
        }
        if (integralBean.getImgList() != null && integralBean.getImgList().size() > 0) {
            binding.bannerView.create();
            binding.bannerView.refreshData(integralBean.getImgList());
        } else {
            binding.bannerView.setVisibility(View.GONE);
        }
        // Remarks and service text are rendered as rich text only when they are non-empty;
        // otherwise their whole section is hidden.
        if (TextUtils.isEmpty(integralBean.getRemarks())) {
            binding.cl4.setVisibility(View.GONE);
        } else {
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml, integralBean.getRemarks());
        }
        if (TextUtils.isEmpty(integralBean.getService())) {
            binding.cl5.setVisibility(View.GONE);
        } else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, integralBean.getService());
        }

        // The exchange button becomes visible only after details have been shown.
        binding.clLogin.setVisibility(View.VISIBLE);
        binding.tvBtn.setText(integralBean.getButtonText());

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Details are fetched again every time the screen returns to the foreground. showIntegral
        // can therefore run many times and rebuilds its lists and views on each call.
        if (presenter != null) {
            presenter.loadIntegralDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Package-private so that IgoIntegralCountDownTimer can reach the timer from its onFinish.
     */
    CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    @Override
    public void showIntegralDetail(YLIntegralBean bean) {
        if (bean != null) {
            long ecpm = 0;
            // A missing or empty ecpm counts as 0; otherwise it is parsed as a long.
            if (!TextUtils.isEmpty(bean.getEcpm())) {
                ecpm = Long.parseLong(bean.getEcpm());
            }
            // The dialog's points come from the details bean loaded earlier, not from this
            // response.
            showIntegralDialog(bean.getRate(), ecpm, bean.getNum(), integralBean.getLotteryPoints());
        }
    }

    private void showIntegralDialog(String rate, long ecpm, long num, int lotteryPoints) {
        YLIntegralDialog.showDialog(this, rate, lotteryPoints, ecpm, num, new YLIntegralDialog.OnButtonClicked() {
            @Override
            public void onButtonClicked(boolean ok, YLIntegralDialog d) {
                if (ok) {
                    // Only a confirmed dialog triggers the exchange, using the current item id and
                    // the dialog's value; either button dismisses the dialog.
                    presenter.exchange(integralId, d.getValue());
                }
                d.dismiss();
            }
        });
    }
}
