/*
 * Main screen that hosts three tab fragments and runs the reward-video flow other screens ask for
 * over EventBus. initViews builds the tabs, asks the presenter for the GroMore ad list, starts the
 * drama unlock-count load and registers for events; onDestroy unregisters. A "IGO广告" request loads
 * an ad from App.adType5Id and shows it as soon as it loads. When the ad closes after a valid
 * reward, the activity either posts "postSign" or reports the watch to the server. It then posts
 * the server's data as "领取奖励". "homeSetPage" switches the tab.
 */
package com.belrobex.renren.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.databinding.ActivityMainAiGouBinding;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.igo.main_my.MainRenWuFragment;
import com.belrobex.renren.ui.igo.ZJFFragment;
import com.belrobex.renren.ui.igo.main_my.MainWoDeFragment1;
import com.belrobex.renren.ui.request.MainIGOContract;
import com.belrobex.renren.ui.request.MainIGOPresenter;
import com.belrobex.renren.v2.manager.UserManager;
import com.belrobex.renren.v2.ui.home.vm.HomeViewModel;
import com.belrobex.renren.zwyt.csjad.TTAdManagerHolder;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The main screen: a tab bar over the tabs' fragments. On start it fetches the ad slot ids. It
 * runs the reward-ad loop the tabs ask for with "IGO广告": after a reward it signs in (posting
 * "postSign" to the tasks tab) or credits the reward and posts "领取奖励".
 */
public class MainAiGouActivity extends MVPViewBindingBaseActivity<ActivityMainAiGouBinding, MainIGOPresenter>
        implements MainIGOContract.View, MainTabAdapter.OnTabFragmentShowListener {
    /** Whether the reward ad being shown is the sign-in one (set by the tasks tab). */
    public static boolean isSignInAd = false;
    /** Set after a reward, cleared once the tasks tab has reloaded. */
    public static boolean needRefresh = false;

    /**
     * Set in initViews before the EventBus registration, so a "homeSetPage" event never finds it
     * null.
     */
    private MainTabAdapter tabAdapter;

    @Override
    protected ActivityMainAiGouBinding createViewBinding() {
        return ActivityMainAiGouBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MainIGOPresenter createPresenter() {
        // The activity serves the presenter as its context, its view and its host activity.
        return new MainIGOPresenter(this, this, this);
    }

    @Override
    protected void initViews() {
        // Each tab text view is paired with its fragment; showTab(0) then selects the first pair
        // added, the tvTabHome one.
        tabAdapter = new MainTabAdapter(getSupportFragmentManager(), R.id.fl_main, this);
        tabAdapter.addTab(binding.tvTabHome, new ZJFFragment());
        tabAdapter.addTab(binding.tvTabTask, new MainRenWuFragment());
        tabAdapter.addTab(binding.tvTabMine, new MainWoDeFragment1());
        tabAdapter.showTab(0);
        presenter.loadAdvertList("GroMore");
        new ViewModelProvider(this).get(HomeViewModel.class).loadDjUnlockCount();
        // Registered after tabAdapter exists. It must be matched by the unregister in onDestroy,
        // or the bus keeps holding the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus event) {
        switch (event.getKey()) {
            case "IGO广告":
                // The tabs ask with msg "初始化成功".
                Map data = (Map) event.getPayload();
                // A missing payload or any other msg is ignored, so only that exact msg starts an
                // ad.
                if (data != null && "初始化成功".equals(data.get("msg"))) {
                    showRewardAd();
                }
                break;
            case "homeSetPage":
                // The payload must be an Integer tab index, as App.navigate posts.
                tabAdapter.showTab((Integer) event.getPayload());
                EventBus.getDefault().post(new MessageEventBus("看视频", 0)); // the home tab's drama page
                break;
        }
    }

    /** Loads and shows a reward ad from the reward slot; only a reward that arrived counts. */
    private void showRewardAd() {
        // The current user's id goes with the ad request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(App.adType5Id)
                .setUserID(UserManager.INSTANCE.getUserId())
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only shows a toast; nothing is retried.
                showToast("暂无广告，请稍后重试");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Filled in by the SDK callbacks before onAdClose reads them. Each load makes
                    // a new listener, so every ad starts with rewarded false and empty strings.
                    private boolean rewarded = false;
                    private String rewardName = "";
                    private String transId = "";

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // For example, a close before onRewardArrived has reported a valid reward
                        // leaves rewarded false, so nothing is granted.
                        if (!rewarded) {
                            showToast("视频观看无效，请重新观看");
                            return;
                        }
                        // isSignInAd is a static flag read only at close time, so its value at
                        // that moment picks the branch.
                        if (isSignInAd) {
                            needRefresh = true;
                            EventBus.getDefault().post(new MessageEventBus("postSign", true));
                        } else {
                            creditReward(ad, rewardName, transId);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error takes back a reward already marked, so a later close
                        // counts as invalid.
                        rewarded = false;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String name, int code, String msg) {
                        rewardName = name;
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        rewarded = isRewardValid;
                        // transId keeps its empty default when the SDK gives none, and then the
                        // empty string goes to the server.
                        if (extraInfo != null && extraInfo.getString("transId") != null) {
                            transId = extraInfo.getString("transId");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.showRewardVideoAd(MainAiGouActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /** Reports the watched ad to the server's reward callback, which credits the points. */
    private void creditReward(TTRewardVideoAd ad, String rewardName, String transId) {
        // The eCPM the mediation layer reports for the shown ad. Its slot id is sent twice, and
        // its eCPM string is parsed to a double for the call.
        MediationAdEcpmInfo ecpm = ad.getMediationManager().getShowEcpm();
        // Composed with applySchedulers(this), so the answer is dropped if the activity is
        // destroyed first.
        RetrofitFactory.getInstance().getApiService()
                .taku(ecpm.getSlotId(), Double.parseDouble(ecpm.getEcpm()), 0, App.adType5Id, "", "", transId,
                        UserManager.INSTANCE.getUserId(), rewardName, ecpm.getSlotId(), AppUtils.getAppVersionCode())
                .compose(RetrofitFactory.applySchedulers(this))
                .subscribe(new Observer<SystemBaseBean<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SystemBaseBean<Long> bean) {
                        // Success sets needRefresh for the tasks tab and posts the returned Long
                        // as the event payload.
                        if (bean.isSucceed()) {
                            needRefresh = true;
                            EventBus.getDefault().post(new MessageEventBus("领取奖励", bean.getData()));
                        } else if ("NotLoginException".equals(bean.getStatus())) {
                            // This status ends the session through AccountUtils.logout instead of
                            // showing a toast.
                            AccountUtils.logout(MainAiGouActivity.this);
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure only a toast is shown; the reward report
                        // is not retried.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onTabShown(Fragment fragment, int position) {
    }
}
