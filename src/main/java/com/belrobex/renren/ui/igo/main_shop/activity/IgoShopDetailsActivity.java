/*
 * Shows one item's details. showKillDetails fills the header, progress bar, code grid, rich-text
 * sections and exchange button from a MainShopKillListBean, and onResume asks the presenter to
 * reload it each time the screen returns. The last bean, its id and its collect flag are kept in
 * fields so the favorite and exchange buttons can act on them. Taps on those buttons go to the
 * presenter, which reports the new collect value back through setCollect, and they are ignored
 * until a first bean has arrived. The code grid holds either a shortened displayList or the full
 * codeList, switched by the label under it.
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
import com.belrobex.renren.ui.request.IgoShopDetailsContract1;
import com.belrobex.renren.ui.request.IgoShopDetailsPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.ExchangeDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IgoShopDetailsActivity extends MVPViewBindingBaseActivity<FragmentIgoShopDetailsBinding, IgoShopDetailsPresenter> implements IgoShopDetailsContract1.View {

    /**
     * Codes currently handed to the grid adapter; after showKillDetails this is either a new list
     * holding the first 12 codes or the bean's own code list when it has 12 or fewer.
     */
    private List displayList = new ArrayList<>();
    /**
     * Full code list of the last bean, shown whole only after the view-more label is tapped.
     */
    private List codeList = new ArrayList<>();
    private CodePageAdapter adapter;
    /**
     * Id of the last loaded bean, sent with exchange requests; stays empty until showKillDetails
     * runs.
     */
    private String id = "";
    /**
     * Favorite state where 0 means not collected and any other value means collected; it picks
     * both the icon and which presenter call a tap makes.
     */
    private int collect;
    private MainShopKillListBean bean;
    private CountDownTimer countDownTimer;


    @Override
    protected void initViews() {
        // Turns off system-window fitting on the root view, so the layout is not padded for the
        // status bar.
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggles between the first codes only and the full code list
                if ("查看更多".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("收起");
                    adapter.setItems(codeList);
                } else if ("收起".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("查看更多");
                    adapter.setItems(displayList);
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
                // Ignored until showKillDetails has stored a bean.
                if (bean == null) {
                    return;
                }
                // A collect value of 0 calls collectAdd; any other value calls collectCancel.
                // The new value comes back through setCollect, which decides the next tap's
                // branch.
                if (collect == 0) {
                    presenter.collectAdd(bean.getId());

                } else {
                    presenter.collectCancel(bean.getId());
                }
            }
        });
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // Passes the item's integral, total integral and remaining count as the dialog's
                // money, current and total arguments, in that order.
                showExchangeDialog(bean.getIntegral(), bean.getTotalIntegral(), bean.getResidueNum());
            }
        });


        adapter = new CodePageAdapter(displayList, this);
        adapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopDetailsListCodeBean>() {
            @Override
            public void onItemClicked(int position, ShopDetailsListCodeBean item) {

            }
        });

        // Four fixed columns laid out vertically with 16dp gaps; with no item animator, swapping
        // between the short and full lists redraws without change animations.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(mLayoutManager);
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16f), ScreenUtil.dp2px(this, 16f)));
        binding.rvContentList3.setAdapter(adapter);
    }

    /**
     * On confirm, requests an exchange of the chosen count for the stored id; the dialog is
     * dismissed whichever button was pressed.
     */
    private void showExchangeDialog(int money, long current, long total) {
        ExchangeDialog.create(this, money, current, total, new ExchangeDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean confirm, ExchangeDialog dialog) {
                if (confirm) {
                    presenter.exchangeGoods(id, dialog.getCount());
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    public void showKillDetails(MainShopKillListBean dataBean) {
        // Bean, id and collect value are stored first so later button taps and updateCollectButton
        // work on this data.
        bean = dataBean;
        id = dataBean.getId();
        collect = bean.getCollect();

        updateCollectButton();

        Glide.with(this).load(dataBean.getImageUrl()).centerCrop().into(binding.ivDetailsBg);
        binding.tvSubject.setText(dataBean.getGoodsName());
        binding.tvLunci.setText("活动轮次：第" + dataBean.getTurnsNum() + "（共 " + dataBean.getTotalTurns() + " 轮）");
        binding.tvLunciMe.setText(" 每轮获得名额：" + dataBean.getWinners());

        binding.tvUserNum.setText(" 开奖条件：满" + dataBean.getCondNum() + "幸运码即可开奖");
        // The bar runs from 0 to 100, so the rate is read as a percentage, which is also printed
        // beside it with a % sign.
        binding.pbRate.setMax(100);
        binding.pbRate.setProgress(dataBean.getRate());
        binding.pbRate.setProgressDrawable(getDrawable(R.drawable.progressbar1));

        // A rate above 50 gets white text and 50 or below gets red; for example 51 is white and 50
        // is red.
        if (dataBean.getRate() > 50) {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.main_red));
        }
        binding.tvRateNum.setText(dataBean.getRate() + "%");

        if (dataBean.getCodeList() != null && dataBean.getCodeList().size() > 0) {
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);
            displayList.clear();
            codeList = dataBean.getCodeList();
            // With 20 codes, the loop copies indexes 0 to 11, the expand row appears with the
            // view-more label, and the title still reports 20.
            if (codeList.size() > 12) {
                // only the first 12 codes are shown until the list is expanded
                List list = new ArrayList<>();
                for (int i = 0; i < codeList.size(); i++) {
                    if (i < 12) {
                        list.add(codeList.get(i));
                    }
                }
                displayList = list;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("查看更多");
            } else {
                // With 12 or fewer codes there is nothing to expand, so the expand row is hidden.
                displayList = dataBean.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            binding.tvListTitleNum.setText("（共 " + dataBean.getCodeList().size() + "个）");
            adapter.setItems(displayList);

        } else {
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("无兑换结果");
        }

        // Each rich-text section is shown only when its text is non-empty, and is then rendered
        // through AccountUtils.loadRichText.
        if (TextUtils.isEmpty(dataBean.getDetails())) {
            binding.cl4.setVisibility(View.GONE);
        } else {
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml, dataBean.getDetails());
        }

        if (TextUtils.isEmpty(dataBean.getService())) {
            binding.cl5.setVisibility(View.GONE);
        } else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, dataBean.getService());
        }

        // The exchange button appears only when the bean allows adding; an addText of 0 selects
        // the first-exchange label and any other value selects the continue label.
        if (dataBean.isShowAdd()) {
            binding.clLogin.setVisibility(View.VISIBLE);
            binding.tvBtn.setText(dataBean.getAddText() == 0 ? "立即兑换幸运码" : "继续兑换幸运码");
        } else {
            binding.clLogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected FragmentIgoShopDetailsBinding createViewBinding() {
        return FragmentIgoShopDetailsBinding.inflate(getLayoutInflater());
    }

    /**
     * Read from the launching intent's "id" extra, or null when that extra is absent; it is
     * separate from the id field filled from the bean.
     */
    @Override
    public String getId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    protected IgoShopDetailsPresenter createPresenter() {
        return new IgoShopDetailsPresenter(this, this, this);
    }

    /**
     * Stores the flag reported after an add or cancel and redraws the icon to match.
     */
    @Override
    public void setCollect(int collect) {
        this.collect = collect;

        updateCollectButton();
    }

    /**
     * A value of 0 shows the plain favorite icon and any other value shows the highlighted one,
     * matching the 0 test in the tap handler.
     */
    private void updateCollectButton() {
        if (collect == 0) {
            binding.ivBtn2.setBackgroundResource(R.mipmap.ic_shop_shou_can);
        } else {
            binding.ivBtn2.setBackgroundResource(R.mipmap.ic_shop_shou_can_on);
        }
    }

    /**
     * Stops the countdown if one exists and then runs its finish callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }


    /**
     * Reloads the details on every resume, including the first, so the screen shows fresh data
     * each time it comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadKillDetails();
        }
    }

    /**
     * Countdown that ticks once a second and writes the remaining days, hours, minutes and seconds
     * into four text views.
     */
    class IgoShopDetailsCountDownTimer extends CountDownTimer {
        protected IgoShopDetailsCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Each unit is taken from the whole remainder and reduced modulo the next larger unit;
            // for example 90061000 ms gives 1 day, 25 hours mod 24 = 1, 1501 minutes mod 60 = 1
            // and 90061 seconds mod 60 = 1.
            int allSeconds = 0;
            allSeconds = (int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
            int hourssecond = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
            int minutesecond = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;

            int secondsecond = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
            binding.tvTian.setText("" + allSeconds);
            binding.tvShi.setText("" + hourssecond);
            binding.tvFen.setText("" + minutesecond);
            binding.tvMiao.setText("" + secondsecond);


        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
