/*
 * Shows the user's points, a seven-column sign-in grid, the task list and the ad quota, and turns
 * taps into ad requests or navigation. MainRenWuPresenter supplies the data, refreshed on every
 * onResume and on EventBus messages, through showMineInfo, showAdInfo and showCheckResult. These
 * fill the binding and the adapters built in initView, so initView must run before those
 * callbacks. Ad requests go out as an "IGO广告" event, guarded by the shared clickLocked flag. The
 * static cachedVideoAd is filled by the load listener and shown by showVideoAd with mListener;
 * closing that ad, like having no ad, emits the same event.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.FragmentMainTabRenwuBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.bean.GoodBean;
import com.belrobex.renren.ui.bean.MineBean;
import com.belrobex.renren.ui.bean.SignInListBean;
import com.belrobex.renren.ui.bean.TaskListBean;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeManagementActivity;
import com.belrobex.renren.ui.igo.main_my.activity.InviteFriendsListActivity;
import com.belrobex.renren.ui.igo.main_my.request.MainRenWuContract;
import com.belrobex.renren.ui.igo.main_my.request.MainRenWuPresenter;
import com.belrobex.renren.ui.igo.main_shop.activity.ShopRankingListActivity;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.HongBaoBtnDialog2;
import com.belrobex.renren.utils.dialog.QianDaoBtnDialog1;
import com.belrobex.renren.zwyt.EventEmit;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainRenWuFragment extends BaseBindingFragment<FragmentMainTabRenwuBinding, MainRenWuPresenter> implements MainRenWuContract.View {
    /**
     * Handed to pointsAdapter as its data in initView.
     */
    List goodsList = new ArrayList(); //商品列表
    List extraList = new ArrayList();
    List signInList = new ArrayList();

    //插屏广告
    private static TTFullScreenVideoAd cachedVideoAd;    //缓存插屏广告

    private MainMyJiFenContentAdapter pointsAdapter;  //积分记录适配器
    private MyContentList4Adapter taskAdapter;  //任务列表适配器
    //signInAdapter
    private MainMyQDContentAdapter signInAdapter;

    /**
     * Set to true by an ad-requesting tap and reset by a Handler 3000 ms later, so repeat taps in
     * that window are ignored. tv323, tvZhuanQian and type-0 tasks share this one flag, so a tap
     * on any of them blocks all three.
     */
    private boolean clickLocked = false;
    /**
     * Attached to the cached ad on each show, so that closing the ad emits the follow-up event.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mListener = new MainRenWuFragment$12();
    private List taskList = new ArrayList<>(); //任务列表
    /**
     * Holds the integral of the first unsigned day found by showMineInfo and is passed to the
     * sign-in dialog. It starts empty and is reset to "" when the dialog button is pressed.
     */
    private String signReward = "";


    /**
     * Package-level static entry so the separate dialog listener class can reach the private
     * showVideoAd.
     */
    static void showVideoAdAfterDialog(MainRenWuFragment fragment) {
        fragment.showVideoAd();
    }

    /**
     * Static, so the loaded ad outlives any one fragment instance and is seen by all of them.
     */
    static void setCachedVideoAd(TTFullScreenVideoAd ad) {
        cachedVideoAd = ad;
    }

    private void showSignInDialog(String signReward, Activity activity) {
        // Pressing the dialog button empties signReward, so the dialog gets "" until showMineInfo
        // finds an unsigned day again.
        QianDaoBtnDialog1.createDialog(activity, signReward, (view, dialog) -> {
            this.signReward = "";
            dialog.dismiss();
        });
    }


    //show插屏
    private void showVideoAd() {
        // With no ad loaded, the same event that onAdClose sends is emitted, so the flow goes on
        // as if an ad had been shown and closed.
        if (cachedVideoAd == null) {
            Log.d("插屏", "请先加载广告或等待广告加载完毕后再调用show方法");
            ArrayMap map = new ArrayMap();
            map.put("msg", "初始化成功");
            new EventEmit().emit("IGO广告", map);
            return;
        }
        // The listener must be set before showing, or closing the ad would emit nothing.
        cachedVideoAd.setFullScreenVideoAdInteractionListener(mListener);
        cachedVideoAd.showFullScreenVideoAd(getActivity());
    }

    /**
     * Runs on the main thread, so the presenter may update views. "postSign" signs in; "领取奖励"
     * (a credited ad) reloads the points and quota. A null key would throw NullPointerException
     * from the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus messageEventBus) {
        String tag = messageEventBus.getKey();
        switch (tag) {
            case "postSign":
                presenter.checkAndRefresh();
                break;
            case "领取奖励":
                presenter.refreshAll();
                break;
        }
    }

    HongBaoBtnDialog2 redPacketDialog = null;

    @Override
    protected MainRenWuPresenter createPresenter() {
        // This fragment is the view, so presenter results come back through showMineInfo,
        // showAdInfo and showCheckResult.
        return new MainRenWuPresenter(getContext(), this);
    }

    @Override
    public FragmentMainTabRenwuBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container, so the root's layout parameters are not taken from the
        // parent.
        return FragmentMainTabRenwuBinding.inflate(inflater);
    }

    /**
     * 展示个人信息
     */
    @Override
    public void showMineInfo(MineBean bean) {
        // An empty money value skips both lines below: tvProportion keeps its earlier visibility
        // and tv313 keeps its earlier integral.
        if (!TextUtils.isEmpty(bean.getMoney())) {
            //设置积分
            binding.tvProportion.setVisibility(View.VISIBLE);
            binding.tvProportion.setText("≈" + bean.getMoney());
            binding.tv313.setText("" + bean.getIntegral());
        }

        //签到数据
        binding.tv3211.setText("" + bean.getSignInNum());
        // signInAdapter must already exist, which initView ensures.
        if (bean.getSignInList() != null && bean.getSignInList().size() > 0) {
            signInAdapter.setList(bean.getSignInList());
            int signCount = 0;
            for (int i = 0; i < bean.getSignInList().size(); i++) {
                // signCount < 1 lets only the first day with a status other than 1 set signReward.
                // For example, statuses [1,1,0,0] with integrals [5,10,15,20] give "15". If every
                // status is 1, signReward keeps its earlier value.
                if (bean.getSignInList().get(i).getStatus() != 1 && signCount < 1) {
                    signReward = bean.getSignInList().get(i).getIntegral() + "";
                    signCount++;
                }
            }
        }

        //任务列表
        if (bean.getTaskList() != null && bean.getTaskList().size() > 0) {
            // An empty or null task list leaves the tasks already shown in place.
            taskAdapter.updateItems(bean.getTaskList());
        }
    }

    @Override
    public void showCheckResult(boolean b) {
        if (b) {
            // Uses signReward as the last showMineInfo left it, so the reward shown depends on
            // that call coming first.
            showSignInDialog(signReward, getActivity());
        }
    }

    @Override
    public void showAdInfo(MineBean bean) {
        // For example, nowNum 3 and limitNum 10 give "3" in tv411 and "/10" in tv412.
        binding.tv411.setText("" + bean.getNowNum());
        binding.tv412.setText("/" + bean.getLimitNum());
        binding.tv421.setText("" + bean.getTotalNum());
        binding.tv511.setText(bean.getNote());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded with isRegistered, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) //判断是否被注册
        {
            Log.e("注册EventBus", "注销");
            EventBus.getDefault().unregister(this);    //注销注册
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Each resume reloads all data, so points spent or earned on screens opened from here
            // show up on return.
            presenter.refreshAll();
        }

        // An empty token hides clContent3. This is checked again on each resume, so logging in
        // elsewhere shows it on return.
        if (TextUtils.isEmpty(AccountUtils.getToken())) {
            Log.e("监听", "====" + AccountUtils.getToken());
            binding.clContent3.setVisibility(View.GONE);
        } else {
            binding.clContent3.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private boolean isClickLocked() {
        return clickLocked;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {

        binding.tv323.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // The flag is set before the lock check, so even a tap ignored by the lock
                    // marks the next ad as a sign-in ad. This button checks the presenter but not
                    // the token.
                    MainAiGouActivity.isSignInAd = true;
                    if (!isClickLocked()) {
                        clickLocked = true;
                        // The Handler is created on the main thread here, so the release runs
                        // there too.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickLocked = false;
                            }
                        }, 3000);
                        ArrayMap map = new ArrayMap();
                        map.put("msg", "初始化成功");
                        // Emitting this event is how an ad request starts; the payload matches the
                        // one in showVideoAd and in the close listener.
                        new EventEmit().emit("IGO广告", map);
                    }
                }

            }
        });

        binding.tv312.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //排行榜
                // Opens the ranking screen with no token check, unlike tv313 and tv52.
                getActivity().startActivity(new Intent(getContext(), ShopRankingListActivity.class));
            }
        });

        binding.tv313.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//积分兑换
                // Without a token the tap does nothing, whereas tvZhuanQian logs the user out.
                if (!TextUtils.isEmpty(AccountUtils.getToken())) {
                    getActivity().startActivity(new Intent(getContext(), ExchangeManagementActivity.class));
                }

            }
        });

        binding.tv52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(AccountUtils.getToken())) {
                    getActivity().startActivity(new Intent(getContext(), InviteFriendsListActivity.class));
                }

            }
        });

        binding.tvZhuanQian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//去赚钱
                if (!TextUtils.isEmpty(AccountUtils.getToken())) {
                    // Clears the sign-in flag, so the ad that follows is not counted as a sign-in
                    // ad; like tv323, this happens even when the lock ignores the tap.
                    MainAiGouActivity.isSignInAd = false;
                    if (!isClickLocked()) {
                        clickLocked = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickLocked = false;
                            }
                        }, 3000);
                        ArrayMap map = new ArrayMap();
                        map.put("msg", "初始化成功");
                        new EventEmit().emit("IGO广告", map);
                    }
                } else {
                    // No token: logout is called instead of requesting an ad.
                    AccountUtils.logout(getActivity());
                }

            }
        });

        signInAdapter = new MainMyQDContentAdapter(signInList, getActivity());
        signInAdapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<SignInListBean>() {
            @Override
            public void onItemClicked(int v, SignInListBean signInListBean) {

            }
        });
        // Seven spans, so sign-in entries lay out in rows of seven.
        StaggeredGridLayoutManager shopLayoutManager1 = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        binding.rv322.setLayoutManager(shopLayoutManager1);
        // With no item animator, setList refreshes redraw without change animations.
        binding.rv322.setItemAnimator(null);
        // Zero-dp spacing both ways, so cells touch.
        binding.rv322.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getActivity(), 0), ScreenUtil.dp2px(getActivity(), 0)));
        binding.rv322.setAdapter(signInAdapter);

        //积分记录适配器
        pointsAdapter = new MainMyJiFenContentAdapter(goodsList, getActivity());
        pointsAdapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<GoodBean>() {
            @Override
            public void onItemClicked(int i, GoodBean promotionGoodsBean) {

            }
        });
        // Points records are laid out in three columns.
        StaggeredGridLayoutManager shopLayoutManager3 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rv333.setLayoutManager(shopLayoutManager3);
        binding.rv333.setItemAnimator(null);
        binding.rv333.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getActivity(), 0), ScreenUtil.dp2px(getActivity(), 0)));
        binding.rv333.setAdapter(pointsAdapter);

        // Type 0 clears isSignInAd and runs the locked ad flow. Types 1 and 3 post "homeSetPage" with 0. Any other type
        // does nothing. Exceptions are printed and swallowed.
        taskAdapter = new MyContentList4Adapter(taskList, getContext());
        taskAdapter.setItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<TaskListBean>() {
            @Override
            public void onItemClicked(int v, TaskListBean taskListBean) {
                // A null item is ignored.
                if (taskListBean != null) {
                    try {
                        if (taskListBean.getType() == 0) {
                            MainAiGouActivity.isSignInAd = false;
                            if (!isClickLocked()) {
                                clickLocked = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clickLocked = false;
                                    }
                                }, 3000);
                                ArrayMap map = new ArrayMap();
                                map.put("msg", "初始化成功");
                                new EventEmit().emit("IGO广告", map);
                            }

                        } else if (taskListBean.getType() == 1) {
                            EventBus.getDefault().post(new MessageEventBus("homeSetPage", 0));
                        } else if (taskListBean.getType() == 3) {
                            EventBus.getDefault().post(new MessageEventBus("homeSetPage", 0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        binding.rv334.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv334.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getActivity(), 0), ScreenUtil.dp2px(getActivity(), 0)));
        binding.rv334.setAdapter(taskAdapter);

        // Registered last, after every adapter exists, because the main-thread handler calls
        // presenter methods that lead back into these adapters.
        if (!EventBus.getDefault().isRegistered(this)) //判断是否被注册
        {
            EventBus.getDefault().register(this);    //注册
            Log.e("注册EventBus", "=====");
        }

    }

}
