/*
 * Shows one lucky-code redemption item: its image, round info, progress, the user's codes, a draw
 * countdown and rich-text sections. onResume asks the presenter for details, and the presenter
 * answers through showKillDetails. That method stores the bean and id that the redeem button and
 * ExchangeDialog later use to call exchangeCode. The code list has a collapsed first-11 view and a
 * full view, and the adapter switches between them. Only one CountDownTimer is kept, and it is
 * replaced on each reload and cancelled in onDestroy.
 */
package com.belrobex.renren.ui.igo.main_haohuo.activity;

import android.os.Build;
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
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopDetailsListCodeBean;
import com.belrobex.renren.ui.request.HHSpecialDetailsPresenter;
import com.belrobex.renren.ui.request.IgoShopDetailsContract;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.ExchangeDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HHSpecialDetailsActivity
        extends MVPViewBindingBaseActivity<FragmentIgoShopDetailsBinding, HHSpecialDetailsPresenter>
        implements IgoShopDetailsContract.View {

    /**
     * Collapsed view of the codes: the first 11 when there are more than 11, otherwise the whole
     * list. It is reassigned, not edited in place, on each reload.
     */
    private List codeList = new ArrayList();
    /**
     * Full code list, taken straight from the bean. The expand toggle swaps the adapter to it.
     */
    private List allCodeList = new ArrayList();

    private CountDownTimer countDownTimer;
    private MainShopKillListBean killBean;
    /**
     * Set from the loaded bean and passed to exchangeCode. It stays empty until the first
     * showKillDetails.
     */
    private String detailsId = "";

    private CodePageAdapter codeAdapter;

    /**
     * The dialog is dismissed whether or not the user confirms. Only a confirm sends an exchange
     * request, with the count chosen in the dialog.
     */
    private void showExchangeDialog(int integral, long totalIntegral, long residueNum) {
        ExchangeDialog.create(this, integral, totalIntegral, residueNum, new ExchangeDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean confirm, ExchangeDialog dialog) {
                if (confirm) {
                    presenter.exchangeCode(detailsId, dialog.getCount());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Each call cancels any running timer and starts a new one, so reloads with a new end time
     * restart the countdown.
     */
    private void startCountDown(long endtime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms for the given number of milliseconds.
        countDownTimer = new CountDownTimer(endtime, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days plus the rest. For example, 90061000 ms
                // gives toDays 1, toHours 25 % 24 = 1, toMinutes 1501 % 60 = 1 and toSeconds 90061
                // % 60 = 1.
                int day = (int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                int min = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                int second = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                binding.tvTian.setText("" + day);
                binding.tvShi.setText("" + hours);
                binding.tvFen.setText("" + min);
                binding.tvMiao.setText("" + second);
            }

            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected HHSpecialDetailsPresenter createPresenter() {
        return new HHSpecialDetailsPresenter(this, this, this);
    }

    @Override
    protected FragmentIgoShopDetailsBinding createViewBinding() {
        return FragmentIgoShopDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this)
                .setFitsSystemWindows(false);
        // The label text itself holds the expand state. Any other text, such as the empty-result
        // label, makes the click do nothing.
        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("查看更多".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("收起");
                    codeAdapter.setItems(allCodeList);
                } else if ("收起".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("查看更多");
                    codeAdapter.setItems(codeList);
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
                // Ignores taps until details have loaded, so the dialog always has a bean and an
                // id.
                if (killBean == null) {
                    return;
                }
                showExchangeDialog(killBean.getIntegral(), killBean.getTotalIntegral(), killBean.getResidueNum());
            }
        });

        // The adapter starts with the empty list. Later loads call setItems, because codeList is
        // replaced by a new list rather than filled.
        codeAdapter = new CodePageAdapter(codeList, this);
        codeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopDetailsListCodeBean>() {
            @Override
            public void onItemClicked(int position, ShopDetailsListCodeBean shopDetailsListCodeBean) {
            }
        });
        // Shows the codes in four columns. Turning off the item animator avoids animations when
        // the list is swapped on expand and collapse.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(manager);
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(HHSpecialDetailsActivity.this, 16.f), ScreenUtil.dp2px(HHSpecialDetailsActivity.this, 16.f)));
        binding.rvContentList3.setAdapter(codeAdapter);
        binding.ivBtn1.setVisibility(View.GONE);
        binding.ivBtn2.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the page refreshes after returning from another screen. The
        // item id comes from getId.
        if (presenter != null) {
            presenter.requestDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public String getId() {
        // Reads the extra that HHTitleListActivity sets when an item is tapped.
        String id = getIntent().getStringExtra("detailsId");
        return id;
    }

    @Override
    public void showShopBean(MainShopBean mainShopBean) {

    }

    @Override
    public void showKillDetails(MainShopKillListBean bean) {
        killBean = bean;
        detailsId = killBean.getId();
        Glide.with(this)
                .load(bean.getImageUrl())
                .centerCrop()
                .into(binding.ivDetailsBg);

        // title
        binding.tvSubject.setText(bean.getGoodsName());
        // 轮次
        binding.tvLunci.setText("活动轮次：" + "第" + bean.getTurnsNum() + "（共 " + bean.getTotalTurns() + " 轮）");
        // 每轮获得名额
        binding.tvLunciMe.setText(" 每轮获得名额：" + bean.getWinners());
        // 开奖条件
        binding.tvUserNum.setText(" 开奖条件：满" + bean.getCondNum() + "幸运码即可开奖");
        //进度
        binding.pbRate.setMax(100);
        // The rate is treated as a percent, because the bar's max is 100.
        binding.pbRate.setProgress(bean.getRate());
        binding.pbRate.setProgressDrawable(getDrawable(R.drawable.progressbar1));
        // The rate text colour flips at the halfway mark: white above 50, red at 50 or below.
        if (bean.getRate() > 50) {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.main_red));
        }
        binding.tvRateNum.setText(bean.getRate() + "%");

        if (bean.getCodeList() != null && bean.getCodeList().size() > 0) {
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);
            codeList.clear();

            allCodeList = bean.getCodeList();
            // With more than 11 codes, the first 11 are shown and the toggle is offered. For
            // example, 15 codes show 11 with the expand label, while the title still reports 15.
            if (allCodeList.size() > 11) {
                List tempList = new ArrayList(); //前11个
                for (int i = 0; i < allCodeList.size(); i++) {
                    if (i < 11) {
                        tempList.add(allCodeList.get(i));
                    }
                }
                codeList = tempList;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("查看更多");
            } else {
                codeList = bean.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            binding.tvListTitleNum.setText("（共 " + bean.getCodeList().size() + "个）");
            codeAdapter.setItems(codeList);
        } else {
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("无兑换结果");
        }

        // 开奖时间
        long time = 0;
        try {
            long nowtime = 0;
            long endtime = 0;
            // Below API 26, time stays 0, so the countdown section is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nowtime = Long.parseLong(bean.getNowTime());
                endtime = Long.parseLong(bean.getEndTime());
                time = endtime - nowtime;//毫秒
            }
            if (time > 0) {
                binding.clTimeKj.setVisibility(View.VISIBLE);
                this.startCountDown(time); // 倒计时
            } else {
                binding.clTimeKj.setVisibility(View.GONE);
            }
            int mainRedColor = getResources().getColor(R.color.main_red);
            binding.tvShi.setTextColor(mainRedColor);
            binding.tvFen.setTextColor(mainRedColor);
            binding.tvMiao.setTextColor(mainRedColor);
            binding.tvTimeTitle.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each rich-text section is shown only when its text is non-empty.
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

        // An addText of 0 selects the first-redeem label. Any other value selects the continue
        // label.
        binding.tvBtn.setText(bean.getAddText() == 0 ? "立即兑换幸运码" : "继续兑换幸运码");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

}
