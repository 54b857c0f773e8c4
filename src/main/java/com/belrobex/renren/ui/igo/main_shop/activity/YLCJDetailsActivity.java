/*
 * Shows one lucky-code exchange item and lets the user collect it or exchange points for codes.
 * Every onResume asks the presenter to reload the detail, and the presenter answers through
 * showKillItem, which fills every section and keeps the last item for the click handlers. The
 * collect, uncollect and exchange clicks go back to the presenter, and showIntegral reports the
 * new collect state. The code grid shows at most 12 codes until the user expands it, switching the
 * adapter between the full and the trimmed list.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentIgoShopDetailsBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.adapter.CodePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopDetailsListCodeBean;
import com.belrobex.renren.ui.request.YLCJContract1;
import com.belrobex.renren.ui.request.YLCJDetailsPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.ExchangeDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class YLCJDetailsActivity extends MVPViewBindingBaseActivity<FragmentIgoShopDetailsBinding, YLCJDetailsPresenter> implements YLCJContract1.View {

    private List<ShopDetailsListCodeBean> codeList = new ArrayList<>();
    /**
     * codeList holds every code of the current item, while codeList2 holds what the grid shows
     * when collapsed: the first 12, or the same full list when there are 12 or fewer.
     */
    private List<ShopDetailsListCodeBean> codeList2 = new ArrayList<>();
    private CodePageAdapter codeAdapter;
    /**
     * 0 means not collected and any other value means collected; both the icon and the collect
     * button branch on this.
     */
    private int collectState;
    private CountDownTimer countDownTimer;
    private MainShopKillListBean mainShopKillListBean;
    /**
     * Stays empty until showKillItem runs, and the exchange request sends whatever value it holds
     * then.
     */
    private String goodsId = "";

    /**
     * Gives ShopCountDownTimer, which sits in the same package, access to the private timer field.
     */
    static CountDownTimer getCountDownTimer(YLCJDetailsActivity activity) {
        return activity.countDownTimer;
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle goes by the label text, so when the label reads "无兑换结果" (no codes)
                // neither branch matches and a click does nothing.
                if ("查看更多".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("收起");
                    codeAdapter.setItems(codeList);
                } else if ("收起".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("查看更多");
                    codeAdapter.setItems(codeList2);
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first detail arrives are ignored, since the id comes from the
                // loaded item.
                if (mainShopKillListBean == null) {
                    return;
                }
                // The icon is not changed here; it only changes when showIntegral or a reload
                // reports the new state.
                if (collectState == 0) {
                    presenter.collect(mainShopKillListBean.getId());
                } else {
                    presenter.uncollect(mainShopKillListBean.getId());
                }
            }
        });
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainShopKillListBean == null) {
                    return;
                }
                // The item's integral, total integral and remaining count become the dialog's
                // score, coin and totalNum.
                showExchangeDialog(mainShopKillListBean.getIntegral(), mainShopKillListBean.getTotalIntegral(), mainShopKillListBean.getResidueNum());
            }
        });
        // The adapter starts on the empty codeList2 and gets its real items from showKillItem.
        codeAdapter = new CodePageAdapter(codeList2, this);
        codeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopDetailsListCodeBean>() {

            @Override
            public void onItemClicked(int position, ShopDetailsListCodeBean bean) {

            }
        });
        // Four columns with 16 dp spacing both ways; with the item animator off, swapping lists on
        // expand or collapse redraws the grid without animation.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(layoutManager);
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16), ScreenUtil.dp2px(this, 16)));
        binding.rvContentList3.setAdapter(codeAdapter);
    }

    @Override
    public void showKillItem(MainShopKillListBean mainShopKillListBean2) {
        // The argument is read at once, so it must not be null.
        mainShopKillListBean = mainShopKillListBean2;
        goodsId = mainShopKillListBean.getId();
        collectState = mainShopKillListBean.getCollect();
        updateCollectIcon();
        Glide.with(this)
                .load(mainShopKillListBean.getImageUrl())
                .centerCrop()
                .into(binding.ivDetailsBg);
        binding.tvSubject.setText(mainShopKillListBean.getGoodsName());

        binding.tvLunci.setText("活动轮次：" + "第" + mainShopKillListBean.getTurnsNum() + "（共 " + mainShopKillListBean.getTotalTurns() + " 轮）");
        binding.tvLunciMe.setText(" 每轮获得名额：" + mainShopKillListBean.getWinners() + "名");
        binding.tvUserNum.setText(" 开奖条件：满" + mainShopKillListBean.getCondNum() + "幸运码即可开奖");

        // With a maximum of 100 the rate reads as a percent, and the label colour flips above 50:
        // a rate of 51 is white, a rate of 50 is main_red.
        binding.pbRate.setMax(100);
        binding.pbRate.setProgress(mainShopKillListBean.getRate());
        binding.pbRate.setProgressDrawable(getDrawable(R.drawable.progressbar1));
        if (mainShopKillListBean.getRate() > 50) {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.main_red));

        }
        binding.tvRateNum.setText(mainShopKillListBean.getRate() + "%");


        if (mainShopKillListBean.getCodeList() != null && mainShopKillListBean.getCodeList().size() > 0) {
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);
            codeList2.clear();
            codeList = mainShopKillListBean.getCodeList();
            // Only the first 12 codes are shown until the list is expanded
            if (codeList.size() > 12) {
                // The loop walks the whole list but only keeps indices 0 to 11, so for 20 codes
                // the grid first shows 12 and "查看更多" appears; with exactly 12 the else branch
                // shows all 12 and hides the toggle.
                List<ShopDetailsListCodeBean> list = new ArrayList<>();
                for (int i = 0; i < codeList.size(); i++) {
                    if (i < 12) {
                        list.add(codeList.get(i));
                    }
                }
                codeList2 = list;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("查看更多");
            } else {
                // Here codeList and codeList2 are the same list, so expand and collapse would show
                // the same items.
                codeList2 = mainShopKillListBean.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            binding.tvListTitleNum.setText("（共 " + mainShopKillListBean.getCodeList().size() + "个）");
            codeAdapter.setItems(codeList2);
        } else {
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("无兑换结果");
        }

        // TextUtils.isEmpty is true for null as well as for "", so a missing details or service
        // text hides its whole section.
        if (TextUtils.isEmpty(mainShopKillListBean.getDetails())) {
            binding.cl4.setVisibility(View.GONE);
        } else {
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml, mainShopKillListBean.getDetails());
        }

        if (TextUtils.isEmpty(mainShopKillListBean.getService())) {
            binding.cl5.setVisibility(View.GONE);
        } else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, mainShopKillListBean.getService());
        }

        if (mainShopKillListBean.isShowAdd()) {
            binding.clLogin.setVisibility(View.VISIBLE);
            // An addText of 0 shows the first-time label; any other value shows the continue
            // label.
            binding.tvBtn.setText(mainShopKillListBean.getAddText() == 0 ? "立即兑换幸运码" : "继续兑换幸运码");
        } else {
            binding.clLogin.setVisibility(View.GONE);
        }
    }

    private void showExchangeDialog(int score, long coin, long totalNum) {
        ExchangeDialog.create(YLCJDetailsActivity.this, score, coin, totalNum, new ExchangeDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean isPositiveBtnClicked, ExchangeDialog dialog) {
                // The dialog closes on either button, but only the positive one sends an exchange,
                // using the goodsId from the last showKillItem and the count chosen in the dialog.
                if (isPositiveBtnClicked) {
                    presenter.exchange(goodsId, dialog.getCount());
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected FragmentIgoShopDetailsBinding createViewBinding() {
        return FragmentIgoShopDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getId() {
        // Returns null when the activity was started without an "id" extra.
        return getIntent().getStringExtra("id");
    }

    @Override
    protected YLCJDetailsPresenter createPresenter() {
        return new YLCJDetailsPresenter(this, this, this);
    }

    @Override
    public void showIntegral(int code) {
        // The code from the presenter is taken as the new collect state, so 0 shows the
        // not-collected icon and anything else the collected one.
        collectState = code;
        updateCollectIcon();
    }

    private void updateCollectIcon() {
        if (collectState == 0) {
            binding.ivBtn2.setBackgroundResource(R.mipmap.ic_shop_shou_can);
        } else {
            binding.ivBtn2.setBackgroundResource(R.mipmap.ic_shop_shou_can_on);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // It is cancelled first so no further ticks reach views being torn down, then onFinish is
        // called by hand so the finish logic runs even though the countdown did not run out.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter may still be null when the presenter is missing. Otherwise the detail reloads on every
        // resume, so changes made elsewhere show on return.
        if (presenter != null) {
            presenter.loadDetail();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
