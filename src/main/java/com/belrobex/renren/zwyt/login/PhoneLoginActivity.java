/*
 * Runs the login screen, where the user ticks an agreement box and then either requests an SMS
 * code for a phone number or starts WeChat authorisation. Until the box is ticked, the login and
 * get-code buttons only open a bottom-sheet dialog whose confirm button ticks it. When a code is
 * sent, a one-second RxTimer starts. Its CodeCountdownAction reads and writes mTime and
 * alreadySend through the static accessors and updates the get-code label through this activity's
 * handler. The WeChat result comes back as a "WxLogin" EventBus message, which is passed to the
 * presenter together with the phone text. A loaded config starts the third-party SDK setup.
 */
package com.belrobex.renren.zwyt.login;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityPhoneLoginBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.callback.CustomAdapterCallback;
import com.belrobex.renren.ui.igo.duanju.bus.Bus;
import com.belrobex.renren.ui.igo.duanju.bus.event.DJXStartEvent;
import com.belrobex.renren.ui.igo.duanju.utils.CsjAdHolder;
import com.belrobex.renren.ui.igo.duanju.utils.DJXHolder;
import com.belrobex.renren.ui.igo.duanju.utils.DPHolder;
import com.belrobex.renren.ui.util.MyTextWatcher;
import com.belrobex.renren.utils.RxTimer;
import com.belrobex.renren.utils.runtimepermissions.PermissionsManager;
import com.belrobex.renren.utils.runtimepermissions.PermissionsResultAction;
import com.belrobex.renren.wx.uikit.Constants;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.login.request.PhoneLoginContract;
import com.belrobex.renren.zwyt.login.request.PhoneLoginPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 登录注册页
 */
public class PhoneLoginActivity extends MVPViewBindingBaseActivity<ActivityPhoneLoginBinding, PhoneLoginPresenter> implements PhoneLoginContract.View, CustomAdapterCallback {
    private boolean isCleanCode = false;
    private int cleanSelectNum = 0;
    /**
     * True from onCodeSent until the countdown reaches zero. While it is true, the get-code button
     * ignores taps and the timer ticks count down.
     */
    private boolean alreadySend = false;
    private String cleanUrl = "";
    /**
     * Created for the first sent code and never recreated. It keeps ticking after a countdown
     * ends, and CodeCountdownAction ignores those ticks until alreadySend is true again.
     */
    private RxTimer rxTimer;

    /**
     * Created on the first WeChat tap, then reused.
     */
    private IWXAPI wxApi;
    /**
     * Seconds left. The first value is 61 because the counter is decremented before the delayed
     * label reads it, so the first tick shows 60s. Later countdowns restart from the reset value
     * 60, so their first tick shows 59s.
     */
    private long mTime = 61;
    /**
     * Handler() binds to the looper of the thread that constructs the activity, so runnables
     * posted here by the countdown update views on that thread. Message 0 itself does nothing.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    break;
            }
        }
    };
    /**
     * Kept equal to whether ed_code holds any text; onTextChanged sets it.
     */
    private boolean codeFilled = false;

    // Accessors used by CodeCountdownAction
    static long getCountdown(PhoneLoginActivity activity) {
        return activity.mTime;
    }

    /**
     * True while a code is pending, which is the only time the countdown action counts.
     */
    static boolean isCodeSent(PhoneLoginActivity activity) {
        return activity.alreadySend;
    }

    static Handler getHandler(PhoneLoginActivity activity) {
        return activity.handler;
    }

    static void setCountdown(PhoneLoginActivity activity, long time) {
        activity.mTime = time;
    }

    static void setCodeSent(PhoneLoginActivity activity, boolean sent) {
        activity.alreadySend = sent;
    }

    /**
     * Called whenever the agreement box becomes ticked (from the "isRead" extra in initViews or
     * from updateAgreeState), so permissions are only asked for after agreement. It returns at
     * once if they are all held already.
     */
    private void requestPermissions() {
        if (PermissionsManager.getInstance().hasAllPermissions(this, PhoneLoginActivity.this)) {
            return;
        }
        final String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.PACKAGE_USAGE_STATS
        };
        // Both callbacks are empty, so the outcome of the request does not change anything on this
        // screen.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(PhoneLoginActivity.this, permissions, new PermissionsResultAction() {

            @Override

            public void onDenied(final String permission) {

            }


            @Override

            public boolean onGranted() {
                return false;
            }

        });
    }

    @Override
    protected void initViews() {
        // Lets the layout extend under the system bars instead of being padded for them.
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.tvLoginHint.setText(App.loginHint);
        setAgreementText(binding.tvAgreementUser);
        // A non-empty "WxLogin" extra turns the button label into a bind confirmation.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("WxLogin"))) {
            binding.etUsername.setText("确认绑定");
        }
        binding.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current state, so updateAgreeState flips it.
                updateAgreeState(notAgreed);
            }
        });
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the box is ticked, this handler does nothing.
                if (!notAgreed) {
                    showGiveDialog();
                }
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same authorisation request. The first branch also creates
                // and registers the API, so later taps reuse it. The reply arrives later as the
                // "WxLogin" EventBus message.
                if (!notAgreed) {
                    showGiveDialog();
                } else if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(PhoneLoginActivity.this, Constants.APP_ID, false);
                    wxApi.registerApp(Constants.APP_ID);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "com.mcbbfsq.igo";
                    wxApi.sendReq(req);
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "com.mcbbfsq.igo";
                    wxApi.sendReq(req);
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivCleanPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edPhone.setText("");
            }
        });
        binding.ivCleanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edCode.setText("");
            }
        });
        binding.ivCleanCodeYq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edCodeYq.setText("");
            }
        });
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: agreement first, then a non-empty phone number, then
                // whether a code is already pending. Only when all pass is the number sent to the
                // presenter.
                if (!notAgreed){
                    showGiveDialog();
                } else if (TextUtils.isEmpty(binding.edPhone.getText().toString())) {
                    showToast("请输入手机号码");
                } else if (alreadySend) {
                    return;
                } else {
                    presenter.checkPhoneRegistered(binding.edPhone.getText().toString());
                }
            }
        });
        // Each watcher reports back through onTextChanged, which toggles that field's clear
        // icon.
        MyTextWatcher edPhoneListener = new MyTextWatcher(binding.edPhone, PhoneLoginActivity.this);
        binding.edPhone.addTextChangedListener(edPhoneListener);
        edPhoneListener.setListener(this);
        MyTextWatcher edCodeListener = new MyTextWatcher(binding.edCode, PhoneLoginActivity.this);
        binding.edCode.addTextChangedListener(edCodeListener);
        edCodeListener.setListener(this);
        MyTextWatcher edCodeListenerYq = new MyTextWatcher(binding.edCodeYq, PhoneLoginActivity.this);
        binding.edCodeYq.addTextChangedListener(edCodeListenerYq);
        edCodeListenerYq.setListener(this);

        // Overrides the field default. An intent without "isRead" yields false, which leaves the
        // box unticked.
        notAgreed = getIntent().getBooleanExtra("isRead", false);
        if (notAgreed) {
            binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.ic_order_check));
            requestPermissions();
        } else {
            binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.login_unchecked));
        }
        // EventBus throws if the same subscriber is registered twice, hence the check. onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.e("注册EventBus", "=====");
        }
        presenter.loadHomeConfig();
    }

    /**
     * Skipped if the SDK has already started. The ad SDK init must succeed first; only then are
     * DJXHolder and DPHolder initialised, and the DJX result is posted on Bus as a DJXStartEvent.
     * On failure, nothing further is initialised.
     */
    private void initDjxSdk() {
        if (!DJXSdk.isStartSuccess()) {
            CsjAdHolder.init(DJXHolder.appId, App.getInstance(), new TTAdSdk.Callback() {
                @Override
                public void success() {
                    DJXHolder.init(App.getInstance(), new DJXHolder.Callback() {
                        @Override
                        public void onSuccess(boolean sdkIsInit) {
                            Bus.getInstance().post(new DJXStartEvent(sdkIsInit));
                        }
                    });
                    DPHolder.init(App.getInstance());
                }

                @Override
                public void fail(int code, String msg) {

                }
            });
        }
    }

    /**
     * True means the agreement box is ticked. Every gated button checks it before acting.
     */
    private boolean notAgreed = true;

    //点击勾选框
    private void updateAgreeState(boolean b) {
        // b is the state before the tap. With false, the box is ticked and permissions are
        // requested; with true, it is unticked. In both cases the stored state becomes !b.
        if (!b) {
            binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.ic_order_check));
            requestPermissions();
        } else {
            binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.login_unchecked));
        }
        notAgreed = !b;
    }

    /**
     * The bean is ignored; the arrival of the config only triggers SDK setup.
     */
    @Override
    public void onConfigLoaded(CYLoginBean cyLoginBean) {
        //初始化第三方功能
        initDjxSdk();
    }

    /**
     * Span offsets are fixed to this exact text: 7 to 15 covers 《平台免责声明》 (the 《 at index 7 through
     * the 》 at 14) and 16 to 24 covers 《平台服务协议》. Any change to the text needs new offsets.
     */
    private void setAgreementText(TextView tv_agreement_user) {
        String policyUrl = "userAgreement";
        String protocolUrl = "privacyAgreement";
        String text = "我已阅读并同意《平台免责声明》 《平台服务协议》，未注册的将自动创建账号。";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AccountUtils.openWebView(PhoneLoginActivity.this, policyUrl, "平台免责声明");
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AccountUtils.openWebView(PhoneLoginActivity.this, protocolUrl, "平台服务协议");
            }
        }, 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_bg_color)), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_bg_color)), 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement_user.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would not trigger their onClick.
        tv_agreement_user.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the agreement text with working links. Confirm ticks the box, which also requests
     * permissions; cancel only closes the dialog. In both cases the user must tap the original
     * button again.
     */
    private void showGiveDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cy_mine_ranking_give, null);
        RelativeLayout tv_confirm = dialogView.findViewById(R.id.cl_ok);
        RelativeLayout cl_cancel = dialogView.findViewById(R.id.cl_cancel);
        TextView tv_agreement_user = dialogView.findViewById(R.id.tv_hint);
        setAgreementText(tv_agreement_user);
        tv_confirm.setOnClickListener(v -> {
            updateAgreeState(false);
            dialog.dismiss();
        });
        cl_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Runs on the main thread, so it can read edPhone directly. Only the "WxLogin" key is handled:
     * its payload is cast to String and sent with the channel and the current phone text, which
     * may be empty. Other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus msg) {
        String key = msg.getKey();
        switch (key) {
            case "WxLogin":
                presenter.loginByWx((String) msg.getPayload(), App.channel, binding.edPhone.getText().toString());
                break;
        }
    }

    @Override
    protected ActivityPhoneLoginBinding createViewBinding() {
        return ActivityPhoneLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this, this, this);
    }


    /**
     * Marks a code as pending before the timer exists, so the first tick already counts. The timer
     * is made only once; later sends just set alreadySend again, and the running timer resumes
     * from the reset value. A non-empty code is shown as a toast.
     */
    @Override
    public void onCodeSent(String code) {
        alreadySend = true;
        if (rxTimer == null) {
            CodeCountdownAction countdown = new CodeCountdownAction();
            countdown.activity = this;
            rxTimer = new RxTimer();
            rxTimer.interval(1000, countdown);
        }
        if (!TextUtils.isEmpty(code)) {
            showToast(code);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("PhoneLoginActivity", "onConfigurationChanged: " + newConfig.orientation);
    }


    /**
     * Cancelling the timer stops ticks from reaching this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("注册EventBus", "注销");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called by each field's MyTextWatcher. For the code field, it swaps the login button
     * background, updates codeFilled and shows or hides the clear icon; the name text stays white
     * either way. The phone and invite-code fields only toggle their clear icons.
     */
    @Override
    public void onTextChanged(EditText id) {
        if (id.getId() == R.id.ed_code) {
            if (id.getText().toString().length() > 0) {
                binding.clLogin.setBackgroundResource(R.drawable.shape_skin_bg);
                binding.etUsername.setTextColor(getResources().getColor(R.color.white));
                codeFilled = true;
                binding.ivCleanCode.setVisibility(View.VISIBLE);
            } else {
                binding.clLogin.setBackgroundResource(R.drawable.shape_login_btn_bg);
                binding.etUsername.setTextColor(getResources().getColor(R.color.white));
                codeFilled = false;
                binding.ivCleanCode.setVisibility(View.GONE);
            }
        } else if (id.getId() == R.id.ed_phone) {
            if (id.getText().toString().length() > 0) {
                binding.ivCleanPhone.setVisibility(View.VISIBLE);
            } else {
                binding.ivCleanPhone.setVisibility(View.GONE);
            }
        } else if (id.getId() == R.id.ed_code_yq) {
            if (id.getText().toString().length() > 0) {
                binding.ivCleanCodeYq.setVisibility(View.VISIBLE);
            } else {
                binding.ivCleanCodeYq.setVisibility(View.GONE);
            }
        }
    }

}
