/*
 * Plays a short drama with the DJX SDK detail widget and unlocks locked episodes through rewarded
 * video ads. initViews reads intent extras and the static fields set by the caller, builds the
 * widget in initDramaWidget, and puts its fragment into fl_container. When the SDK starts an
 * unlock, unlockFlowStart shows an UnlockDialog. showCustomAd, called by the SDK, fetches an ad
 * secret over Retrofit and then showRewardAd loads and shows a reward video. onRewardArrived and
 * onAdClose share the fields rewardVerified, rewardKey, slotId and transId, so a reward is granted
 * through the presenter only if arrival comes before close; the presenter answers through
 * onRewardGranted.
 */
package com.belrobex.renren.ui.igo.duanju;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.utils.InnerManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.desi.loan.kilat.pro.money.utils.DialogUtils;
import com.desi.loan.kilat.pro.money.utils.XLogUtils;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.databinding.DramaActivityDetailBinding;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.igo.duanju.bean.DJAdBean;
import com.belrobex.renren.ui.igo.duanju.utils.DefaultAdListener;
import com.belrobex.renren.ui.igo.duanju.utils.DefaultDramaListener;
import com.belrobex.renren.ui.igo.duanju.utils.DemoLog;
import com.belrobex.renren.ui.igo.duanju.views.UnlockDialog;
import com.belrobex.renren.ui.igo.main_shop.bean.LotteryMsgBean;
import com.belrobex.renren.ui.request.DramaContract;
import com.belrobex.renren.ui.request.DramaPresenter;
import com.belrobex.renren.utils.dialog.HintBtnDialog;
import com.belrobex.renren.utils.dialog.HongBaoBtnDialog;
import com.belrobex.renren.v2.manager.UserManager;
import com.belrobex.renren.v2.ui.home.api.AdApiService;
import com.belrobex.renren.v2.ui.home.api.resp.AdSecretResp;
import com.belrobex.renren.v2.utils.AdHelper;
import com.belrobex.renren.zwyt.csjad.TTAdManagerHolder;
import com.belrobex.renren.zwyt.login.PhoneLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DramaDetailActivity extends MVPViewBindingBaseActivity<DramaActivityDetailBinding, DramaPresenter> implements DramaContract.View {
    /**
     * Created once in initDramaWidget. It stays null when there is no current drama, and then no
     * fragment is added and the buttons get no listeners.
     */
    private IDJXWidget dramaWidget = null;
    /**
     * Keeps initViews from building the widget twice. It is set only after DJXSdk.isStartSuccess()
     * returns true, so a run where the SDK has not started leaves it false.
     */
    private boolean initialized = false;

    /**
     * Starts as initialDrama and is replaced by the drama passed to unlockFlowStart. Both unlock
     * dialogs take the drama id for DJXDramaUnlockInfo from here, so it must be non-null when a
     * dialog button is pressed.
     */
    private DJXDrama currentDrama = null;
    private List dramaList = new ArrayList();
    /**
     * Static, so the caller assigns it before starting the activity instead of passing it in the
     * intent; initViews copies it into currentDrama.
     */
    public static DJXDrama initialDrama;
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
    /**
     * Start position in milliseconds. initViews multiplies the seconds extra by 1000, so 30
     * becomes 30000, and initDramaWidget casts it to int for currentDuration.
     */
    private long playDuration = 0;
    private boolean infiniteScrollEnabled = true;
    private boolean continuesUnlockEnabled = true;
    /**
     * Static limit passed with unlockAdMode to DJXDramaUnlockConfig.obtain when the config is
     * built.
     */
    public static int unlockEpisodeLimit = 5;
    /**
     * Episode count placed in every DJXDramaUnlockInfo that the unlock dialogs confirm, so with 2
     * each confirmation asks for two episodes.
     */
    public static int unlockCount = 2; //解锁剧集的集数
    private boolean customReportPage = false;
    /**
     * initViews overwrites this from the adModeKey extra and falls back to MODE_SPECIFIC when the
     * extra is absent.
     */
    private DJXDramaUnlockAdMode unlockAdMode = DJXDramaUnlockAdMode.MODE_SPECIFIC;
    /**
     * Stays -1 when the fromGidKey extra is missing. It is passed to the widget as a string, so
     * the default arrives as "-1".
     */
    private long fromGid = -1;

    private boolean insertDrawAd = false;
    private String drawAdConfig = null;

    /**
     * Intent extra keys. The hide flags read in initDramaWidget default to false, except
     * hideRewardDialogKey, which defaults to true.
     */
    public static String adModeKey = "key_drama_ad_mode";
    public static String freeSetKey = "key_drama_free_set";
    public static String lockSetKey = "key_drama_lock_set";
    public static String enableInfinityKey = "key_drama_enable_infinity";
    public static String playDurationKey = "key_drama_play_duration";
    public static String customReportPageKey = "key_custom_report_page";
    public static String fromGidKey = "from_gid";
    public static String hideLikeButtonKey = "key_drama_hide_like_button";
    public static String hideFavorButtonKey = "key_drama_hide_favor_button";
    public static String hideRewardDialogKey = "key_drama_hide_reward_dialog";
    public static String hideBackKey = "key_drama_hide_back";
    public static String hideTopInfoKey = "key_drama_hide_top_info";
    public static String hideBottomInfoKey = "key_drama_hide_bottom_info";
    public static String hideMoreKey = "key_drama_hide_more";
    public static String hideCellularToastKey = "key_drama_hide_cellular_toast";
    public static String scriptTopMarginKey = "key_drama_script_top_margin";
    public static String icpBottomMarginKey = "key_drama_icp_bottom_margin";
    public static String topOffsetKey = "key_drama_top_offset";
    public static String bottomOffsetKey = "key_drama_bottom_offset";
    public static String insertCustomViewKey = "key_drama_insert_custom_view";
    public static String insertDrawAdKey = "key_drama_insert_draw_ad";
    public static String insertDrawAdConfigKey = "key_drama_insert_draw_ad_config";
    public static String enableContinuesUnlockKey = "key_drama_enable_continues_unlock";
    public static String KEY_UNLOCK_SET = "key_drama_unlock_set";
    public static String KEY_START_INDEX = "key_drama_start_index";
    public static String KEY_AD_ID = "key_drama_ad_id";
    public static String KEY_VERTICAL_AD_ID = "key_drama_vertical_ad_id";
    public static String KEY_INTERSTITIAL_AD_ID = "key_drama_interstitial_ad_id";
    public static String KEY_BANNER_AD_ID = "key_drama_banner_ad_id";

    private Button goButton;
    private Button goMsecButton;
    private Button leaveButton;
    private Button openGalleryButton;
    private EditText indexInput;
    private EditText msecInput;
    private LinearLayout blockView;
    /**
     * Wall-clock time in milliseconds. It is reset on every onResume and again each time a
     * "短剧观看完毕" event arrives.
     */
    private long lastResumeTime;//恢复页面时间

    /**
     * Created in onCreate. Every use checks it for null first, so a callback that runs without it
     * simply shows no popup.
     */
    private LoadingPopupView loadingPopup;

    /**
     * 自定义事件监听器
     */
    private IDJXDramaListener dramaListener = new IDJXDramaListener() {
        @Override
        public View createCustomView(ViewGroup parent, Map map) {
            // The custom view is built only when the insertCustomViewKey extra is true; otherwise
            // the default listener's view is used.
            if (getIntent().getBooleanExtra(DramaDetailActivity.insertCustomViewKey, false)) {
                // With the flag on but a null parent or map, null is returned rather than the
                // default view.
                if (parent != null && map != null) {
                    Log.d("DramaDetailActivity", "详情: map=" + map);
                    TextView textView = new TextView(parent.getContext());
                    // A missing "title" entry gives an empty label instead of the text "null".
                    textView.setText(map.get("title") != null ? map.get("title").toString() : "");
                    // 设置 TextView 的参数
                    textView.setTextColor(Color.parseColor("#f1f1f1"));
                    textView.setTextSize(20);

                    // 创建布局参数
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // FrameLayout margins are in pixels, so the title sits 300 px below the top on
                    // every screen density.
                    layoutParams.topMargin = 300;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL; // 水平居中显示
                    textView.setLayoutParams(layoutParams);

                    // The wrapper fills the parent so that CENTER_HORIZONTAL on the text centres
                    // it across the full width.
                    FrameLayout frameLayout = new FrameLayout(parent.getContext());
                    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    frameLayout.addView(textView);

                    return frameLayout;
                }

                return null;
            }
            return super.createCustomView(parent, map);
        }
    };
    /**
     * Millisecond timestamp of the last accepted tap on image2. Real clock values are far above
     * 1000, so the first tap always passes the more-than-1000-ms debounce.
     */
    private long lastClickTime = 1000;
    /**
     * Cleared before each reward ad loads and set only in onRewardArrived when mediation eCPM info
     * is present. onAdClose and onSkippedVideo read it.
     */
    private boolean rewardVerified;
    /**
     * Holds the eCPM string of the last rewarded view and is passed to grantReward. It is cleared
     * after a grant and in onRewardGranted.
     */
    private String rewardKey = "";
    /**
     * Filled by onRewardArrived from the mediation eCPM info; slotId and transId are forwarded to
     * grantReward on close.
     */
    String ecpm = "";
    String sdkName = "";
    String transId = "";
    String slotId = "";
    /**
     * Must run after initViews has read the intent extras, because the config takes unlockAdMode,
     * infiniteScrollEnabled, playDuration and fromGid from the fields. Without a current drama it
     * builds the config but creates no widget.
     */
    private void initDramaWidget() {

        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(unlockAdMode, unlockEpisodeLimit,
                new IDJXDramaUnlockListener() {
                    @Override
                    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
                        // The popup stays up across the secret request and the ad load. It is
                        // dismissed on every failure path and when the ad finishes loading.
                        if (null!=loadingPopup)
                            loadingPopup.show();
                        Call<SystemBaseBean<AdSecretResp>> call = RetrofitFactory.getInstance().getRetrofit().create(AdApiService.class).getAdSecret();
                        call.enqueue(new Callback<SystemBaseBean<AdSecretResp>>() {
                            @Override
                            public void onResponse(Call<SystemBaseBean<AdSecretResp>> call, Response<SystemBaseBean<AdSecretResp>> response) {
                                // When the activity is finishing the response is dropped, so
                                // neither the popup nor the SDK callback is touched.
                                if (isFinishing())
                                    return;
                                // The reward ad is shown only when the HTTP response succeeds, the
                                // body reports success and data is present. Any other outcome, and
                                // onFailure, dismisses the loading popup and reports an error.
                                if (response != null && response.isSuccessful() && response.body() != null) {
                                    SystemBaseBean<AdSecretResp> body = response.body();
                                    if (body.isSucceed() && body.getData() != null) {
                                        AdSecretResp data = body.getData();
                                        // The popup is left showing here; showRewardAd dismisses
                                        // it once the ad load succeeds or fails.
                                        showRewardAd(callback,data);
                                        return;
                                    }
                                }
                                if (null!=loadingPopup)
                                    loadingPopup.dismiss();
                                // Tells the SDK the custom ad failed, so the unlock flow ends
                                // without a reward.
                                callback.onError();
                            }
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                if (null!=loadingPopup)
                                    loadingPopup.dismiss();
                                callback.onError();
                            }
                        });
                    }

                    @Override
                    public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus unlockErrorStatus, Map map) {
                        XLogUtils.INSTANCE.log("unlockFlowEnd =======");
                        DemoLog.logWithTag("DramaDetailActivity", "unlockFlowEnd: " + drama + ", code: " + unlockErrorStatus + ", map: " + map);
                        // A null status is the only case in which the block overlay is hidden; any
                        // error status leaves its visibility unchanged.
                        if (unlockErrorStatus == null) {
                            blockView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map map) {
                        XLogUtils.INSTANCE.log("unlockFlowStart =======");
                        // Stored before the dialog opens because the dialog buttons build the
                        // unlock info from currentDrama.id.
                        currentDrama = drama;
                        showUnlockAdDialog(callback);
                    }
                }
        );
        config.infiniteScrollEnabled(infiniteScrollEnabled);
        // 短剧事件回调 传入空为使用默认逻辑，传入 dramaListener 为使用默认逻辑+自定义事件
        config.listener(new DefaultDramaListener(dramaListener));
        // The ad listener wraps null, so only the default ad behaviour applies.
        config.adListener(new DefaultAdListener(null));
        config.hideLikeButton(getIntent().getBooleanExtra(hideLikeButtonKey, false));
        config.hideFavorButton(getIntent().getBooleanExtra(hideFavorButtonKey, false));
        // Unlike the other hide flags, this one hides the SDK reward dialog unless the caller
        // passes false.
        config.hideRewardDialog(getIntent().getBooleanExtra(hideRewardDialogKey, true));
        config.hideBack(getIntent().getBooleanExtra(hideBackKey, false), null);
        config.hideTopInfo(getIntent().getBooleanExtra(hideTopInfoKey, false));
        config.hideBottomInfo(getIntent().getBooleanExtra(hideBottomInfoKey, false));
        config.hideMore(getIntent().getBooleanExtra(hideMoreKey, false));
        config.hideCellularToast(getIntent().getBooleanExtra(hideCellularToastKey, false));

        if (currentDrama != null) {
            // Opens at the drama's own index, using the playback offset and the entry source read
            // in initViews.
            dramaWidget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(currentDrama.id, currentDrama.index, config)
                    .currentDuration((int) playDuration).fromGid(fromGid + "").from(enterFrom));
        }

    }

    /**
     * 点击跳转按钮后的逻辑
     *
     */
    private void jumpToIndex(IDJXWidget fragment, View view) {
        // Empty or non-numeric input is ignored.
        int index;
        try {
            index = Integer.parseInt(indexInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The parsed number goes to the widget as typed, with no range check here.
        fragment.setCurrentDramaIndex(index);
    }

    private void seekToMsec(IDJXWidget fragment, View view) {
        // Empty or non-numeric input is ignored. The value is in milliseconds.
        long msec;
        try {
            msec = Long.parseLong(msecInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        fragment.seekTo(msec);
    }

    private void onLeaveClick(View view) {
        finish();
    }

    /**
     * Static because it needs only the widget passed in, not activity state.
     */
    private static void openGallery(IDJXWidget fragment, View view) {
        fragment.openDramaGallery();
    }

    @Override
    protected DramaActivityDetailBinding createViewBinding() {
        return DramaActivityDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DramaPresenter createPresenter() {
        return new DramaPresenter(this, this, this);
    }

    @Override
    protected void initViews() {
        // The isRegistered check keeps a repeated initViews from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.e("注册EventBus", "=====");
        }
        // The ad manager is initialised and started here, before any reward video can be
        // requested.
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
        binding.cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cl2.setVisibility(View.GONE);
            }
        });
        binding.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login token the tap opens the login screen instead of requesting
                // unlock info.
                if (TextUtils.isEmpty(AccountUtils.getToken())) {
                    Intent intent = new Intent(InnerManager.getContext(), PhoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    long timeMillis = System.currentTimeMillis();
                    // Debounce: a request is sent only when more than 1000 ms have passed since
                    // the last accepted tap. The request uses the argument "20".
                    if ((timeMillis - lastClickTime) > 1000) {
                        lastClickTime = timeMillis;
                        presenter.requestUnlockInfo("20");
                    }
                }
            }
        });
        binding.cl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cl1.setVisibility(View.GONE);
            }
        });
        binding.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cl1.setVisibility(View.GONE);
            }
        });
        goButton = findViewById(R.id.btn_go);
        goMsecButton = findViewById(R.id.btn_go_msec);
        blockView = findViewById(R.id.block_view);
        indexInput = findViewById(R.id.et_drama_index);
        msecInput = findViewById(R.id.et_drama_msec);
        leaveButton = findViewById(R.id.btn_leave);
        openGalleryButton = findViewById(R.id.btn_open_drama_gallery);

        // The extra is in seconds. An int times 1000 is computed as an int before it widens to
        // long.
        playDuration = getIntent().getIntExtra(playDurationKey, 0) * 1000;
        infiniteScrollEnabled = getIntent().getBooleanExtra(enableInfinityKey, true);
        // Defaults to false here, although the field's initial value is true.
        continuesUnlockEnabled = getIntent().getBooleanExtra(enableContinuesUnlockKey, false);
        customReportPage = getIntent().getBooleanExtra(customReportPageKey, false);
        // getSerializableExtra returns null when the extra is absent, which the next check
        // handles.
        unlockAdMode = (DJXDramaUnlockAdMode) getIntent().getSerializableExtra(adModeKey);
        if (unlockAdMode == null) {
            unlockAdMode = DJXDramaUnlockAdMode.MODE_SPECIFIC;
        }
        fromGid = getIntent().getLongExtra(fromGidKey, -1);

        insertDrawAd = getIntent().getBooleanExtra(insertDrawAdKey, false);
        drawAdConfig = getIntent().getStringExtra(insertDrawAdConfigKey);

        blockView.setClickable(true);
        blockView.setVisibility(View.GONE);

        // Copies the static drama set by the caller; if it is null, no info text is shown and no
        // widget is created.
        currentDrama = initialDrama;
        if (currentDrama != null) {
            ((TextView) findViewById(R.id.tv_info)).setText(String.format("《\u200c%s》\u200c共%d集", currentDrama.title, currentDrama.total));
        }

        // Nothing is built unless the SDK has started. In that case initialized stays false, so a
        // later initViews call can still build the widget.
        if (DJXSdk.isStartSuccess()) {
            if (initialized) {
                return;
            }
            initDramaWidget();
            if (dramaWidget != null) {
                // The widget's fragment replaces whatever is in fl_container. The control buttons
                // get their listeners only here, so they do nothing when there is no widget.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, dramaWidget.getFragment()).commit();
                goButton.setOnClickListener(v -> jumpToIndex(dramaWidget, v));
                goMsecButton.setOnClickListener(v -> seekToMsec(dramaWidget, v));
                leaveButton.setOnClickListener(v -> onLeaveClick(v));
                openGalleryButton.setOnClickListener(v -> openGallery(dramaWidget, v));
            }
            initialized = true;
        }
    }


    @Override
    public void showUnlockDialog(IDJXDramaUnlockListener.UnlockCallback callback, LotteryMsgBean unlockInfoBean) {
        UnlockDialog mUnlockDialog = new UnlockDialog(DramaDetailActivity.this);
        mUnlockDialog.setClickListeners(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                DJXDramaUnlockInfo info = new DJXDramaUnlockInfo(currentDrama.id, unlockCount, DJXDramaUnlockMethod.METHOD_AD, false, "", false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                                callback.onConfirm(info);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                mUnlockDialog.hide();
                                            }
                                        }
        );
        mUnlockDialog.show();
        mUnlockDialog.bindDrama(currentDrama, this);
    }

    /**
     * Shows the given text in a red-packet dialog and dismisses it whichever result the button
     * reports.
     */
    private void showHongBaoDialog(String hb, Activity context) {
        HongBaoBtnDialog.create(context, hb, new HongBaoBtnDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean withdraw, HongBaoBtnDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both buttons confirm an ad unlock of unlockCount episodes for currentDrama. The second also
     * hides the dialog and differs from the first only in passing true instead of false as the
     * sixth DJXDramaUnlockInfo argument.
     */
    public void showUnlockAdDialog(IDJXDramaUnlockListener.UnlockCallback callback) {
        UnlockDialog mUnlockDialog = new UnlockDialog(DramaDetailActivity.this);
        mUnlockDialog.setClickListeners(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                DJXDramaUnlockInfo info = new DJXDramaUnlockInfo(currentDrama.id, unlockCount, DJXDramaUnlockMethod.METHOD_AD, false, "", false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                                callback.onConfirm(info);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                mUnlockDialog.hide();
                                                DJXDramaUnlockInfo info = new DJXDramaUnlockInfo(currentDrama.id, unlockCount, DJXDramaUnlockMethod.METHOD_AD, false, "", true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                                callback.onConfirm(info);
                                            }
                                        }
        );
        mUnlockDialog.show();
        mUnlockDialog.bindDrama(currentDrama, this);
    }

    /**
     * 广告提示窗
     */
    private void showHintDialog(String Title, String content, String buttonText, Context context, IDJXDramaUnlockListener.CustomAdCallback callback) {
        // A true withdraw result reports a failed reward to the SDK before dismissing; otherwise
        // the dialog closes and the callback is left to the ad's own close handling.
        HintBtnDialog.create(context, Title, content, "取消", buttonText, new HintBtnDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean withdraw, HintBtnDialog dialog) {
                if (withdraw)
                    callback.onRewardVerify(new DJXRewardAdResult(false, null));
                dialog.dismiss();
            }
        });
    }


    private void showRewardAd(IDJXDramaUnlockListener.CustomAdCallback callback, AdSecretResp data) {
        XLogUtils.INSTANCE.log("showCustomAd ============");
        //创建TTAdNative对象，用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(DramaDetailActivity.this);
        // The slot uses App.adType5Id as the code id, the current user id, a mediation slot built
        // from the secret's combined id, and the ext value "10", and loads with TTAdLoadType.LOAD.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(App.adType5Id)
                .setUserID(UserManager.INSTANCE.getUserId())
                .setMediationAdSlot(AdHelper.INSTANCE.buildSlot(data.getCombinedId()))
                .setExt("10")
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Cleared before loading so that a reward from an earlier ad cannot carry over into this
        // ad's close.
        rewardVerified = false;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            //获取激励视频失败的回调
            @Override
            public void onError(int i, String s) {
                // A load failure dismisses the popup, reports an error to the SDK and shows a "no
                // ad" toast.
                if (null!=loadingPopup)
                    loadingPopup.dismiss();
                Log.e("激励报错", i + s);
                callback.onError();
                showToast("暂无广告，请稍后重试");
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            //获取激励视频成功的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (null!=loadingPopup)
                    loadingPopup.dismiss();
                // Only a non-null ad gets the interaction listener and is shown.
                if (ad != null) {
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        /**
                         * 广告展示回调
                         */
                        @Override
                        public void onAdShow() {
                            // Tells the SDK the ad is visible, passing an empty string.
                            callback.onShow("");
                            XLogUtils.INSTANCE.log("KEY_TRANS_ID:" + ad.getMediaExtraInfo().get("transId"));
                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                        }

                        /**
                         * 广告关闭回调
                         */
                        @Override
                        public void onAdClose() {
                            // This is the only place the ad outcome is finally decided, using
                            // rewardVerified as set in onRewardArrived. The callback can therefore
                            // receive onRewardVerify twice for one ad: once on arrival and once on
                            // close. A success on close has the reward credited and clears rewardKey.
                            if (rewardVerified) {
                                callback.onRewardVerify(new DJXRewardAdResult(true, null));
                                presenter.grantReward(rewardKey, slotId, transId, callback);
                                rewardKey = "";
                            } else {
                                callback.onRewardVerify(new DJXRewardAdResult(false, null));
                                showToast("视频观看无效请重新解锁");
                            }
                        }

                        // Reports validity to the SDK at once. Mediation data and rewardVerified
                        // are recorded only when getShowEcpm is non-null; if it is null,
                        // rewardVerified stays false and onAdClose reports failure.
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            XLogUtils.INSTANCE.log("onRewardArrived:" + isRewardValid + " rewardType " + rewardType);
                            callback.onRewardVerify(new DJXRewardAdResult(isRewardValid, null));
                            MediationBaseManager mediationManager = ad.getMediationManager();
                            if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                                ecpm = showEcpm.getEcpm();
                                sdkName = showEcpm.getSdkName();
                                // transId is reset first so that a missing extras bundle leaves it
                                // empty rather than keeping the previous ad's value.
                                transId = "";
                                slotId = showEcpm.getSlotId();
                                rewardVerified = isRewardValid;

                                if (extraInfo != null) {
                                    transId = (String) extraInfo.get("transId");
                                }
                                rewardKey = ecpm;
                                // Uploads this view's eCPM with type 5, the mediation manager, the
                                // ad secret and the transaction id.
                                AdHelper.INSTANCE.uploadEcpm(5, mediationManager, data, transId);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("穿山甲广告", "广告播放完成");
                        }

                        /**
                         * 点击跳过回调
                         */
                        @Override
                        public void onSkippedVideo() {
                            // Skipping before a reward asks for confirmation through the hint
                            // dialog; skipping after a reward needs no prompt.
                            if (!rewardVerified) {
                                showHintDialog("奖励还未领取，您确定要跳过吗？", "", "确定", DramaDetailActivity.this, callback);

                            }
                        }

                        /**
                         * 视频播放出错回调
                         */
                        @Override
                        public void onVideoError() {
                           // Reports failure on playback error; onAdClose may still report again
                           // when the ad is closed.
                           callback.onRewardVerify(new DJXRewardAdResult(false, null));
                        }
                    });

                    ad.showRewardVideoAd(DramaDetailActivity.this);
                }
            }
        });
    }
    @Override
    public void onRewardGranted(Integer unlockChapterId, IDJXDramaUnlockListener.CustomAdCallback callback) {
        showHongBaoDialog("" + unlockChapterId, DramaDetailActivity.this);
        callback.onRewardVerify(new DJXRewardAdResult(true, null));
        rewardKey = "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate so the activity exists; code that runs before this line
        // sees a null popup.
        loadingPopup = DialogUtils.INSTANCE.createLoading(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so that the destroyed activity no longer
        // receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("注册EventBus", "注销");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of a viewing period for the watch-time logs in EventBusListen.
        lastResumeTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus messageEventBus) {
        String key = messageEventBus.getKey();
        switch (key) {
            case "短剧观看完毕":
                DJAdBean data = (DJAdBean) messageEventBus.getPayload();
                Log.e("短剧光看时间endTime", "endTime=====" + System.currentTimeMillis());
                Log.e("短剧光看时间beginTime", lastResumeTime + "短剧ID=====" + data.getDrama_id() + "===短剧集数" + data.getIndex());
                lastResumeTime = System.currentTimeMillis();//重新记录开始时间
                break;
        }
    }
}
