/*
 * Shows a flash-sale screen with three lists: horizontal time slots, a horizontal product strip
 * and a vertical, refreshable page list. When slots arrive, the first one (or later a clicked one)
 * is rebuilt as selected, and its id becomes selectedId. A countdown to the slot's end then
 * starts, and an idle refresh layout is told to auto-refresh, which pages through loadData for
 * that id. Page items flagged by isGgShow emit an event under the ad key instead of opening
 * details; EventBusListen handles messages under that key on the main thread and submits a
 * completed reward to the presenter. A one-second ticker lifts the ad-error toast suppression, and
 * onDestroy stops both timers and unregisters from EventBus.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentShopSeckilListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.adapter.ShopSeckilContentListAdapter;
import com.belrobex.renren.ui.adapter.ShopSeckilPageListAdapter;
import com.belrobex.renren.ui.bean.TakuBean;
import com.belrobex.renren.ui.igo.main_shop.adapter.ShopSeckillAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopSeckillBean;
import com.belrobex.renren.ui.request.ShopSeckillContract;
import com.belrobex.renren.ui.request.ShopSeckillPresenter;
import com.belrobex.renren.utils.RxTimer;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.EventEmit;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.csjad.CsjModule;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSeckilListActivity extends MVPViewBindingBaseActivity<FragmentShopSeckilListBinding, ShopSeckillPresenter>
        implements ShopSeckillContract.View {


    /**
     * Latest slot list from showSeckillItems; slot clicks rebuild the selection from this field,
     * not from the list the time adapter was created with.
     */
    private List timeList = new ArrayList();
    Gson gson = new Gson();
    private ShopSeckillAdapter timeAdapter;
    private ShopSeckilContentListAdapter contentAdapter;
    private CountDownTimer countDownTimer;
    private String ecpm = "";
    /**
     * Debounce flag for ad-gated page items: it is set on click and cleared by a 3000 ms delayed
     * task, so repeat taps within 3 s emit nothing.
     */
    private boolean JiLi = false;
    private ArrayMap eventData;
    /**
     * Passed together with pageAdapter to initRefreshLayout for the refreshable vertical list.
     */
    List pageList = new ArrayList();
    private int pageNum = 1;
    private RxTimer rxTimer;
    private ShopSeckilPageListAdapter pageAdapter;
    private List tempList = new ArrayList();
    /**
     * Id of the selected slot; it is null until the first slot is selected and is sent with every
     * page request.
     */
    private String selectedId;
    private List contentList = new ArrayList();
    /**
     * Bound to the looper of the thread that constructs the activity; countdown ticks post their
     * view updates through it.
     */
    Handler handler = new Handler();
    /**
     * Position of the selected slot in the time list; updateCountdownViews uses it to find the row
     * to write into.
     */
    private int selectedIndex = 0;

    /**
     * Stores the list even when it is null or empty, but only a non-empty list selects slot 0,
     * which starts its countdown and a refresh.
     */
    @Override
    public void showSeckillItems(List items) {
        timeList = items;
        if (items == null || items.size() <= 0) {
            return;
        }
        refreshTimeItems(items, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus messageEventBus) {
        String type = messageEventBus.getKey();
        switch (type) {
            case "ShopSeckilListActivity广告":
                eventData = (ArrayMap) messageEventBus.getPayload();
                // Empty payloads are ignored here, and so is the "初始化成功" message, which is the one
                // that page item clicks emit.
                if (eventData != null && eventData.size() > 0 && !"初始化成功".equals(eventData.get("msg"))) {
                    if ("广告播放完成".equals(eventData.get("msg"))) {
                        hideLoading();
                        Log.e("激励广告回调", "发起");
                        ecpm = (String) eventData.get("ecpm");
                        // Without takuData nothing is submitted, although loading has already been
                        // hidden.
                        if (!TextUtils.isEmpty((CharSequence) eventData.get("takuData"))) {
                            TakuBean takuBean1 = gson.fromJson((String) eventData.get("takuData"), TakuBean.class);
                            presenter.submitSeckill(takuBean1.getAdsource_id(),
                                    takuBean1.getReward_amount(),
                                    takuBean1.getNetwork_firm_id(),
                                    takuBean1.getPlacement_id(),
                                    takuBean1.getScenario_id(),
                                    takuBean1.getSign(),
                                    takuBean1.getTrans_id(),
                                    takuBean1.getUser_id(),
                                    takuBean1.getReward_name());
                        }

                    } else if ("Taku激励报错".equals(eventData.get("msg"))) {
                        // On a "Taku激励报错" message, a reward ad is loaded through CsjModule, tagged
                        // with this same key.
                        CsjModule csjModule = new CsjModule(ShopSeckilListActivity.this);
                        csjModule.loadRewardAd(AccountUtils.getUserId(), App.rewardAdId, "ShopSeckilListActivity广告");
                    } else if ("激励报错".equals(eventData.get("msg"))) {
                        // The toast shows once. adErrorShown then stays set until the ticker
                        // clears it about 12 seconds later (11 decrements to 0, then one reset
                        // tick), so errors in that window stay silent.
                        if (!adErrorShown) {
                            showToast("暂无广告,请稍后重试");
                        }
                        adErrorShown = true;
                        hideLoading();

                    } else {
                        // Any other message only hides loading.
                        hideLoading();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        contentAdapter = new ShopSeckilContentListAdapter(contentList, ShopSeckilListActivity.this);
        // Both contentAdapter and pageAdapter open MiaoShaDetailsActivity with the item id and
        // inletType "2".
        contentAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int position, MainShopKillListBean MainShopKillListBean) {
                if (MainShopKillListBean != null)
                    startActivity(createIntent().putExtra("id", MainShopKillListBean.getItemId()).putExtra("inletType", "2"), MiaoShaDetailsActivity.class);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(InnerManager.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvContentMzms.setLayoutManager(layoutManager);
        binding.rvContentMzms.setAdapter(contentAdapter);
        binding.rvContentMzms.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(InnerManager.getContext(), 8), ScreenUtil.dp2px(InnerManager.getContext(), 0)));


        // timeAdapter keeps the list it was built with; later lists reach it through setItems in
        // refreshTimeItems.
        timeAdapter = new ShopSeckillAdapter(timeList, ShopSeckilListActivity.this);
        timeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ShopSeckillBean>() {
            @Override
            public void onItemClicked(int position, ShopSeckillBean bean) {
                if (bean != null) {
                    // A click reselects by rebuilding every slot from timeList with the clicked
                    // position, which restarts the countdown and the refresh.
                    refreshTimeItems(timeList, position);
                }
            }

        });


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(InnerManager.getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvContentTime.setLayoutManager(layoutManager1);
        binding.rvContentTime.setAdapter(timeAdapter);


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pageAdapter = new ShopSeckilPageListAdapter(pageList, ShopSeckilListActivity.this);
        pageAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int position, MainShopKillListBean MainShopKillListBean) {
                if (MainShopKillListBean != null)
                    if (!MainShopKillListBean.isGgShow()) {
                        startActivity(createIntent().putExtra("id", MainShopKillListBean.getItemId()).putExtra("inletType", "2"), MiaoShaDetailsActivity.class);
                    } else {
                        if (!JiLi) {
                            JiLi = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JiLi = false;
                                }
                            }, 3000);
                            // Only emits the payload; EventBusListen ignores this exact message.
                            ArrayMap arrayMap1 = new ArrayMap<>();
                            arrayMap1.put("msg", "初始化成功");
                            new EventEmit().emit("ShopSeckilListActivity广告", arrayMap1);

                        }
                    }
            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(InnerManager.getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager2);
        binding.rvContentList.setAdapter(pageAdapter);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(InnerManager.getContext(), 0), ScreenUtil.dp2px(InnerManager.getContext(), 16)));


        // Paging for this list goes through loadData, so each page is fetched for the
        // current selectedId.
        initRefreshLayout(binding.srl, pageAdapter, pageList);
        // The ticker runs for the activity's lifetime and is what clears the ad-error flag.
        startTicker();
        // Registration comes last in initViews, so non-sticky messages posted before this point
        // are missed.
        EventBus.getDefault().register(this);
    }

    /**
     * Ticks left before adErrorShown is cleared; it only counts down while the flag is set.
     */
    private long countdownSeconds = 11; // 秒数计时器
    private boolean adErrorShown = false; // 是否已经显示过广告报错

    /**
     * The duration endtime is in milliseconds. Stopping the old timer includes calling its
     * onFinish, because cancel alone does not run it, so the previous slot's countdown is hidden
     * before the new one starts.
     */
    private void startCountdown(long endtime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        countDownTimer = new CountDownTimer(endtime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90061000 ms is 1 day, 1 h, 1 min and 1 s; days are folded into hours,
                // so the view shows 25, 1, 1.
                int days = (int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                int finalHour = hours + 24 * days;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCountdownViews(finalHour, minutes, seconds);
                    }
                });
            }

            @Override
            public void onFinish() {
                // When called directly from startCountdown or onDestroy, this field still holds
                // the timer being finished.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timeAdapter != null) {
                            // Hides the countdown on whichever binding the adapter reports as
                            // current.
                            timeAdapter.updateVisibility(timeAdapter.getCurrentBinding(), false);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Numbers are written unpadded, so 5 seconds shows as "5".
     */
    private void updateCountdownViews(int hours, int minutes, int seconds) {
        if (binding.rvContentTime == null) {
            return;
        }
        binding.rvContentTime.post(new Runnable() {
            @Override
            public void run() {
                if (binding.rvContentTime.getAdapter() == null) {
                    return;
                }
                // selectedIndex is used as an adapter position. Nothing is updated when no view
                // is attached for that position.
                View parent = binding.rvContentTime.getLayoutManager().findViewByPosition(selectedIndex);
                if (parent == null) {
                    return;
                }
                TextView tvHour = parent.findViewById(R.id.tv_shi);
                TextView tvMinute = parent.findViewById(R.id.tv_fen);
                TextView tvSecond = parent.findViewById(R.id.tv_miao);
                ConstraintLayout cl_1 = parent.findViewById(R.id.cl_1);
                ConstraintLayout cl_2 = parent.findViewById(R.id.cl_2);
                if (tvHour == null) {
                    return;
                }
                // Shows the countdown group cl_1 and hides cl_2, undoing the hide done by
                // onFinish.
                cl_1.setVisibility(View.VISIBLE);
                cl_2.setVisibility(View.GONE);
                tvHour.setText(hours + "");
                tvMinute.setText(minutes + "");
                tvSecond.setText(seconds + "");
            }
        });
    }

    private void refreshTimeItems(List items, int clickedIndex) {
        // Copies only the id and the three times, so every other field is left at the new bean's
        // default; only the copy at clickedIndex is marked selected.
        List newItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShopSeckillBean item = new ShopSeckillBean();
            // Each element must be a ShopSeckillBean, or the cast throws.
            item.setId(((ShopSeckillBean) items.get(i)).getId());
            item.setBeginTime(((ShopSeckillBean) items.get(i)).getBeginTime());
            item.setEndTime(((ShopSeckillBean) items.get(i)).getEndTime());
            item.setNowTime(((ShopSeckillBean) items.get(i)).getNowTime());
            newItems.add(item);
            if (i == clickedIndex) {
                // selectedId is set before the delayed call below, so the call sees the new slot
                // 400 ms later. loadData reads the same field.
                selectedId = item.getId();
                finishRefreshDelayed();
                item.setSelect(true);
                // Both times must parse as longs. Their difference is the countdown length in
                // milliseconds: for example, nowTime 1000 and endTime 61000 give 60000 ms. A
                // difference of zero or less finishes at once.
                long nowTime = Long.parseLong(item.getNowTime());
                long endTime = Long.parseLong(item.getEndTime());
                // Set before startCountdown so the first tick writes into the clicked row.
                selectedIndex = i;
                startCountdown(endTime - nowTime);
            }
        }
        // An out-of-range clickedIndex still replaces the slot list, but it selects nothing and
        // starts no countdown or reload.
        timeAdapter.setItems(newItems);
    }

    private void finishRefreshDelayed() {
        // Only an idle layout is refreshed. A request made while refreshing or loading is dropped
        // rather than queued, and the state is not checked again after the delay.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }

        // 刷新控件空闲时，延迟 400 毫秒后再调用
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }
    private void startTicker() {

        // 创建每秒执行一次的回调，用于秒数减少和状态更新
        rxTimer = new RxTimer();
        RxTimer.RxAction rxAction = new RxTimer.RxAction() {
            @Override
            public void onTick(long number) {
                // 广告报错后倒数 11 秒，到 0 时清除报错标记并重置秒数
                if (adErrorShown) {
                    if (countdownSeconds == 0) {
                        adErrorShown=false;
                        countdownSeconds = 11;
                    } else {
                        countdownSeconds--;
                    }
                }
            }

        };
        // 每秒执行一次回调
        rxTimer.interval(1000, rxAction);
    }

    @Override
    protected FragmentShopSeckilListBinding createViewBinding() {
        return FragmentShopSeckilListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ShopSeckillPresenter createPresenter() {
        return new ShopSeckillPresenter(this, this, this);
    }

    @Override
    public Observable loadData(int pageNum, int pageSize) {
        if (presenter != null) {
            return presenter.loadKillPage(pageNum, pageSize, selectedId);
        }
        // Without a presenter, returns an Observable that never emits or completes, so the request
        // yields nothing.
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer<? super List> observer) {
            }
        };
    }

    @Override
    public void showKillList(List killListBeans) {
        // Replaces the field's reference; contentAdapter receives the same list through setItems.
        contentList = killListBeans;
        contentAdapter.setItems(killListBeans);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        // The CountDownTimer would otherwise keep ticking after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // onFinish is called by hand because cancel does not run it; it posts the hide of the
            // current countdown.
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refreshes the page list for selectedId, but only if the refresh layout is
        // idle.
        finishRefreshDelayed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
