/*
 * Shows one prize item's details, its lucky-code list, a draw countdown and exchange controls, and
 * refills them from the presenter each time the screen resumes. onResume asks the presenter to
 * load details, and the presenter answers through showKillDetails. That method stores the item and
 * its id, fills the views, splits the codes into a preview of the first twelve and the full list,
 * and restarts the countdown. The expand toggle and the exchange button read that stored state, so
 * they do nothing useful until the first showKillDetails call arrives.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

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
import com.belrobex.renren.ui.request.IgoShopDetailsContract;
import com.belrobex.renren.ui.request.ShopHotDetailsPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.ExchangeDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopHotDetailsActivity extends MVPViewBindingBaseActivity<FragmentIgoShopDetailsBinding, ShopHotDetailsPresenter> implements IgoShopDetailsContract.View {
    /**
     * Created in initViews over the first displayedCodes list; later code lists reach it through
     * setItems rather than by changing that first list.
     */
    private CodePageAdapter codeAdapter;
    /**
     * Preview shown while collapsed: the first 12 codes, or the whole list when there are 12 or
     * fewer. showKillDetails replaces this list on each load.
     */
    private List<ShopDetailsListCodeBean> displayedCodes = new ArrayList<>();
    /**
     * Full code list from the last loaded item, shown while expanded.
     */
    private List<ShopDetailsListCodeBean> allCodes = new ArrayList<>();
    /**
     * Only one countdown runs at a time; startCountdown and onDestroy cancel the previous one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Null until showKillDetails runs, and the exchange button ignores taps until then.
     */
    private MainShopKillListBean killListBean;
    /**
     * Item id sent with exchange requests; it stays empty until details are loaded.
     */
    private String shopId = "";

    @Override
    protected void initViews() {
        //设置沉浸状态栏
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text holds the toggle state. The expand label switches to the full
                // list, and the collapse label switches back to the preview. Any other text, such
                // as the no-results text set for an empty list, makes the tap do nothing.
                if ("查看更多".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("收起");
                    codeAdapter.setItems(allCodes);
                } else if ("收起".equals(binding.tvZwxx.getText().toString())) {
                    binding.tvZwxx.setText("查看更多");
                    codeAdapter.setItems(displayedCodes);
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
                //兑换
                if (killListBean == null) {
                    return;
                }
                // Passes the per-exchange cost, the total and the remaining count from the loaded
                // item to the dialog.
                showExchangeDialog(killListBean.getIntegral(), killListBean.getTotalIntegral(), killListBean.getResidueNum());

            }
        });
        codeAdapter = new CodePageAdapter(displayedCodes, this);
        codeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopDetailsListCodeBean>() {
            @Override
            public void onItemClicked(int position, ShopDetailsListCodeBean mediaInfo) {

            }
        });
        // Lays codes out in four columns with 16 dp spacing from the decoration. Item animation is
        // off, so setItems swaps lists without animating.
        StaggeredGridLayoutManager gwManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(gwManager);
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16), ScreenUtil.dp2px(this, 16)));
        binding.rvContentList3.setAdapter(codeAdapter);
        binding.ivBtn1.setVisibility(View.GONE);
        binding.ivBtn2.setVisibility(View.GONE);
    }

    /**
     * 显示兑换窗口
     */
    private void showExchangeDialog(int exchangeNum, long total, long restNum) {
        // The count is read from the dialog only on confirm, and the dialog is dismissed for
        // either button.
        ExchangeDialog.create(this, exchangeNum, total, restNum, new ExchangeDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean isConfirm, ExchangeDialog exchange) {
                if (isConfirm == true) {
                    presenter.exchange(shopId, exchange.getCount());
                }
                exchange.dismiss();
            }
        });
    }

    @Override
    protected FragmentIgoShopDetailsBinding createViewBinding() {
        return FragmentIgoShopDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ShopHotDetailsPresenter createPresenter() {
        return new ShopHotDetailsPresenter(this, this, this);
    }

    @Override
    public void showKillDetails(MainShopKillListBean bean) {
        // Stores the item and its id first, so the exchange button always acts on the latest load.
        killListBean = bean;
        shopId = bean.getId();
        Glide.with(this).load(bean.getImageUrl()).centerCrop().into(binding.ivDetailsBg);
        binding.tvSubject.setText(bean.getGoodsName());
        binding.tvLunci.setText("活动轮次：" + "第" + bean.getTurnsNum() + "（共 " + bean.getTotalTurns() + " 轮）");
        binding.tvLunciMe.setText(" 每轮获得名额：" + bean.getWinners());
        binding.tvUserNum.setText(" 开奖条件：满" + bean.getCondNum() + "幸运码即可开奖");
        binding.pbRate.setMax(100);
        // The rate is treated as a percent against the max of 100.
        binding.pbRate.setProgress(bean.getRate());
        binding.pbRate.setProgressDrawable(getDrawable(R.drawable.progressbar1));
        // Rates above 50 turn the label white, and 50 or below keep it red; for example, 60 gives
        // white text.
        if (bean.getRate() > 50) {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.tvRateNum.setTextColor(getResources().getColor(R.color.main_red));
        }
        binding.tvRateNum.setText(bean.getRate() + "%");
        if (bean.getCodeList() != null && bean.getCodeList().size() > 0) {
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);
            displayedCodes.clear();
            allCodes = bean.getCodeList();
            // With more than 12 codes, the first 12 are copied into a new list and the expand
            // control appears with its expand label; for example, 20 codes show 12 until expanded.
            // The loop walks every entry but keeps only indexes 0 to 11.
            if (allCodes.size() > 12) {
                List<ShopDetailsListCodeBean> displayedCodesNew = new ArrayList<>();
                for (int i = 0; i < allCodes.size(); i++) {
                    if (i < 12) {
                        displayedCodesNew.add(allCodes.get(i));
                    }
                }
                displayedCodes = displayedCodesNew;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("查看更多");
            } else {
                // With 12 or fewer codes, the preview and the full list are the same list object,
                // and the toggle is hidden.
                displayedCodes = bean.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            // The count shows the full list size, not the preview size.
            binding.tvListTitleNum.setText("（共 " + bean.getCodeList().size() + "个）");
            codeAdapter.setItems(displayedCodes);
        } else {
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("无兑换结果");
        }

        try {
            //剩余开奖时间大于0显示
            long timeDifference = 0;
            // Below API 26 the difference stays 0, so the countdown section is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 获取两个时间戳的差值（毫秒为单位）
                long timestamp1 = Long.parseLong(bean.getNowTime());
                long timestamp2 = Long.parseLong(bean.getEndTime());
                timeDifference = timestamp2 - timestamp1;
            }
            // Only a positive gap starts the countdown. For example, an end of 1,000,000 minus a
            // now of 400,000 gives 600,000 ms, a ten-minute countdown.
            if (timeDifference > 0) {
                binding.clTimeKj.setVisibility(View.VISIBLE);
                startCountdown(timeDifference);
            } else {
                binding.clTimeKj.setVisibility(View.GONE);
            }
            int colorRed = getResources().getColor(R.color.main_red);
            binding.tvShi.setTextColor(colorRed);
            binding.tvFen.setTextColor(colorRed);
            binding.tvMiao.setTextColor(colorRed);
            binding.tvTimeTitle.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String details = bean.getDetails();
        // The details and service sections are each hidden when their text is null or empty;
        // otherwise the text is loaded as rich text.
        if (TextUtils.isEmpty(details)) {
            binding.cl4.setVisibility(View.GONE);
        } else {
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml, details);
        }

        String rule = bean.getService();
        if (TextUtils.isEmpty(rule)) {
            binding.cl5.setVisibility(View.GONE);
        } else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, rule);
        }
        // An addText of 0 picks the first-exchange label, and any other value picks the continue
        // label.
        binding.tvBtn.setText(bean.getAddText() == 0 ? "立即兑换幸运码" : "继续兑换幸运码");
    }

    @Override
    public void showShopBean(MainShopBean shopBean) {

    }

    @Override
    public String getId() {
        // Reads the "id" extra from the launching intent; it is null when the extra was not
        // supplied.
        return getIntent().getStringExtra("id");
    }

    /**
     * Each call cancels any running timer and starts a new one, so reloads with a new end time
     * restart the countdown.
     */
    private void startCountdown(long timeDifference) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms until timeDifference ms have passed.
        countDownTimer = new CountDownTimer(timeDifference, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining millis into fields. For example, 90,061,000 ms gives 1 day,
                // 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90,061 % 60 = 1 second.
                int day = (int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                binding.tvTian.setText(day + "");
                binding.tvShi.setText(hours + "");
                binding.tvFen.setText(minutes + "");
                binding.tvMiao.setText(seconds + "");
            }

            // Only cancels, so the last tick's values stay on screen.
            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer writes to the binding after destruction; the onFinish
        // call here only cancels again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the codes, progress and
        // countdown.
        if (presenter != null) {
            presenter.loadDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
