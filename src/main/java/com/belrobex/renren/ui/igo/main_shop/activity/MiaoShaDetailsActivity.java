/*
 * Shows the details of a points flash-sale item and lets the user place an order for it while it
 * is in progress. The presenter reads the item id through getId and calls back showKillDetails,
 * which fills the header, the code grid, the rich-text sections and the state-dependent button and
 * timer. showShopBean can also drive the timer, but only when the "time" extra is 2. The order
 * button and the code toggle rely on fields that showKillDetails sets, so taps before details
 * arrive do nothing. When a countdown ends it calls presenter.start(), and onDestroy cancels the
 * timer.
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
import com.belrobex.renren.databinding.FragmentMiaoShaDetailsBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.adapter.CodePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopDetailsListCodeBean;
import com.belrobex.renren.ui.request.IgoShopDetailsContract;
import com.belrobex.renren.ui.request.MiaoShaDetailsPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 积分秒杀商品详情
 */
public class MiaoShaDetailsActivity extends MVPViewBindingBaseActivity<FragmentMiaoShaDetailsBinding, MiaoShaDetailsPresenter> implements IgoShopDetailsContract.View {
    /**
     * Holds the single active timer; startCountDown replaces it and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private List<ShopDetailsListCodeBean> displayCodes = new ArrayList<>(); // Currently showing codes
    private List<ShopDetailsListCodeBean> allCodes = new ArrayList<>(); // All codes
    /**
     * Created in initViews; showKillDetails and the expand/collapse listener both call setItems on
     * it, so it must exist before details arrive.
     */
    private CodePageAdapter codeAdapter;
    /**
     * Null until showKillDetails runs; the order button checks it to tell whether details have
     * loaded.
     */
    private MainShopKillListBean killListBean;
    /**
     * Id of the loaded item, passed to presenter.createOrder; starts as an empty string rather
     * than null.
     */
    private String killId = "";


    @Override
    protected void initViews() {
        // Stops the root view from padding itself for the system bars, so the content can extend
        // under them.
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.llZwxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the expand/collapse state: "查看更多" swaps the grid to
                // allCodes and relabels it "收起", and "收起" restores displayCodes. Any other label,
                // such as "无兑换结果", makes the tap do nothing.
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

        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only addText 0 (in progress) places an order. Any other state, or details not
                // loaded yet, ignores the tap.
                if (killListBean != null && killListBean.getAddText() == 0) {
                    presenter.createOrder(killId);
                }
            }
        });
        // Starts on displayCodes, which stays empty until details arrive.
        codeAdapter = new CodePageAdapter(displayCodes, this);

        codeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopDetailsListCodeBean>() {
            @Override
            public void onItemClicked(int position, ShopDetailsListCodeBean data) {
            }

        });
        // Four-column vertical grid for the codes; with no item animator, swapping lists on
        // expand/collapse redraws without change animations.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(linearLayoutManager);
        binding.rvContentList3.setItemAnimator(null);
        // 16dp spacing in both directions, converted to pixels for the current screen density.
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 16f), ScreenUtil.dp2px(this, 16f)));
        binding.rvContentList3.setAdapter(codeAdapter);

    }

    @Override
    public void showKillDetails(MainShopKillListBean data) {
        // Stored so the order button can check addText and send this item's id.
        killListBean = data;
        killId = data.getId();
        Glide.with(this).load(data.getImageUrl()).centerCrop().into(binding.ivDetailsBg);
        binding.tvSubject.setText(data.getGoodsName());
        binding.tvLunci.setText("  " + data.getIntegral());
        binding.tvLunciMe.setText("  " + data.getStock());
        // With no codes, the grid and its icon are hidden and the toggle label reads "无兑换结果";
        // llZwxx visibility is left as it was.
        if (data.getCodeList() != null && data.getCodeList().size() > 0) {
            binding.rvContentList3.setVisibility(View.VISIBLE);
            binding.ivGengduo.setVisibility(View.VISIBLE);
            displayCodes.clear();
            // allCodes refers to the bean's own list, not a copy.
            allCodes = data.getCodeList();
            // Lists over 12 show only the first 12 plus the "查看更多" toggle; for example, 30 codes
            // show 12 until expanded. Lists of 1 to 12 are shown in full and the toggle is hidden.
            if (allCodes.size() > 12) {
                // Take first 12 for display
                List<ShopDetailsListCodeBean> tempList = new ArrayList<>();
                // Walks the whole list but copies only indices 0 to 11.
                for (int i = 0; i < allCodes.size(); i++) {
                    if (i < 12) {
                        tempList.add(allCodes.get(i));
                    }
                }
                displayCodes = tempList;
                binding.llZwxx.setVisibility(View.VISIBLE);
                binding.tvZwxx.setText("查看更多");
            } else {
                displayCodes = data.getCodeList();
                binding.llZwxx.setVisibility(View.GONE);
            }
            // The count is the full list size, not the number displayed, so 30 codes read 共 30个
            // even while 12 are shown.
            binding.tvListTitleNum.setText("（共 " + data.getCodeList().size() + "个）");
            codeAdapter.setItems(displayCodes);
        } else {
            binding.rvContentList3.setVisibility(View.GONE);
            binding.ivGengduo.setVisibility(View.GONE);
            binding.tvZwxx.setText("无兑换结果");
        }

        // The details and service sections each appear only when their HTML text is non-empty, and
        // AccountUtils.loadRichText renders them.
        if (TextUtils.isEmpty(data.getDetails())) {
            binding.cl4.setVisibility(View.GONE);
        } else {
            binding.cl4.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml, data.getDetails());
        }
        if (TextUtils.isEmpty(data.getService())) {
            binding.cl5.setVisibility(View.GONE);
        } else {
            binding.cl5.setVisibility(View.VISIBLE);
            AccountUtils.loadRichText(binding.tvHtml1, data.getService());
        }
        // The button reads "立即兑换" only for addText 0; 1 and any other value get "敬请期待".
        binding.tvBtn.setText(data.getAddText() == 0 ? "立即兑换" : "敬请期待");
        if (data.getAddText() == 0) {  //进行中
            binding.tvTitleMs.setText("积分兑换，即将售罄");
            binding.clTimeKj.setBackgroundResource(R.drawable.shape_hh_tl_bg);
            binding.tvTimeTitle.setText("仅剩");
            binding.clLogin.setBackgroundResource(R.drawable.shape_shop_details_btn_bg);
            //开始倒计时
            try {
                // diff stays 0 below Android O, so on those versions the timer box is hidden
                // instead of counting down.
                long diff = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The difference of the two parsed numbers is used as milliseconds: now
                    // 1,000,000 and end 4,600,000 give 3,600,000, a one-hour countdown. A
                    // non-numeric value throws, and the catch skips the rest of the block,
                    // including the red digit colors.
                    long nowTime = Long.parseLong(data.getNowTime());
                    long endTime = Long.parseLong(data.getEndTime());
                    diff = endTime - nowTime;
                }
                if (diff > 0) {
                    startCountDown(diff);
                } else {
                    // A zero or negative remaining time hides the timer box instead of starting a
                    // countdown.
                    binding.clTimeKj.setVisibility(View.GONE);
                }
                int c = getResources().getColor(R.color.main_red);
                binding.tvShi.setTextColor(c);
                binding.tvFen.setTextColor(c);
                binding.tvMiao.setTextColor(c);
                binding.tvTimeTitle.setTextColor(getResources().getColor(R.color.white));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (data.getAddText() == 1) { //即将开始
            binding.tvTitleMs.setText("积分兑换，即将开始");
            binding.clTimeKj.setBackgroundResource(R.drawable.shape_hh_tl_bg2);
            binding.clLogin.setBackgroundResource(R.drawable.shape_hh_tl_bg3);
            // Upcoming items show the begin date in the title slot and the end time's hour, minute
            // and second in the three digit boxes; nothing counts down in this state.
            if (!TextUtils.isEmpty(data.getBeginTime())) {
                String time = AccountUtils.formatTime(Long.parseLong(data.getBeginTime()), "yyyy-MM-dd");
                binding.tvTimeTitle.setText(time);
                long endTime = Long.parseLong(data.getEndTime());
                String time1 = AccountUtils.formatTime(endTime, "HH:mm:ss");
                binding.tvShi.setText(AccountUtils.formatTime(endTime, "HH"));
                binding.tvFen.setText(AccountUtils.formatTime(endTime, "mm"));
                binding.tvMiao.setText(AccountUtils.formatTime(endTime, "ss"));
                int c = getResources().getColor(R.color.agent_text_color);
                binding.tvShi.setTextColor(c);
                binding.tvFen.setTextColor(c);
                binding.tvMiao.setTextColor(c);
                binding.tvTimeTitle.setTextColor(c);
            }

        }


    }

    @Override
    protected FragmentMiaoShaDetailsBinding createViewBinding() {
        return FragmentMiaoShaDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MiaoShaDetailsPresenter createPresenter() {
        // The activity implements the contract's View, so the presenter can call getId and the
        // show methods on it.
        return new MiaoShaDetailsPresenter(this, this, this);
    }

    /**
     * Each call cancels any running timer and starts a new one, so reloads with a new duration
     * restart the countdown.
     */
    private void startCountDown(long targetTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every second for targetTime milliseconds; for example, 3,725,000 ms shows 1, 2 and
        // 5 on the first tick.
        countDownTimer = new CountDownTimer(targetTime, 1000L) {
            @Override
            public void onFinish() {
                // Calling cancel from onFinish stops the timer; the reload below starts a new one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (presenter != null) {
                    presenter.start();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Hours are reduced mod 24 and days are not displayed, so 26 h 5 min left shows as
                // 2, 5, 0.
                long day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                long hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                // Digits are not zero-padded: 5 seconds shows "5", not "05".
                binding.tvShi.setText(hour + "");
                binding.tvFen.setText(minute + "");
                binding.tvMiao.setText(sec + "");
            }
        };

        countDownTimer.start();
    }


    /**
     * Reads the int "time" extra, defaulting to 0 and widened to long; showShopBean compares it
     * with 2.
     */
    public long getTimeType() {
        return getIntent().getIntExtra("time", 0);
    }

    @Override
    public String getId() {
        // The item id comes from the launching intent and is null if the extra was not set.
        return getIntent().getStringExtra("id");
    }

    @Override
    public void showShopBean(MainShopBean data) {
        // The timer box shows only when the "time" extra is 2 and the shop data has a kill section
        // with an item list; every other case hides it.
        if (data.getKill() != null && data.getKill().getItemList() != null) {
            if (getTimeType() == 2L) {
                binding.clTimeKj.setVisibility(View.VISIBLE);
                //开始倒计时
                try {
                    long diff = 0;
                    // This uses the same now/end arithmetic as showKillDetails, applied to the
                    // shop data's kill section; whichever callback runs later restarts the timer
                    // through startCountDown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        long nowTime = Long.parseLong(data.getKill().getNowTime());
                        long endTime = Long.parseLong(data.getKill().getEndTime());
                        diff = endTime - nowTime;
                    }
                    if (diff > 0) {
                        startCountDown(diff);
                    } else {
                        binding.clTimeKj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                binding.clTimeKj.setVisibility(View.GONE);
            }
        } else {
            binding.clTimeKj.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from writing to views, and onFinish from calling the presenter,
        // after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
