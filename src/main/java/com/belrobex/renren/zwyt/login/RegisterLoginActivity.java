/*
 * Runs a phone registration screen where the user enters a phone number, SMS code, password and
 * invite code, then asks the presenter to send an SMS or log in once the agreement box is ticked.
 * If the box is not ticked, a bottom sheet asks for agreement first. initViews wires every
 * listener, starts a one-second RxTimer that drives the resend countdown only while isSecondCode
 * is set, and registers with EventBus; onDestroy cancels the timer and unregisters. A "WxLogin"
 * event hands its payload and the device ID to the presenter's t5Login.
 */
package com.belrobex.renren.zwyt.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityRegisterLoginBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.igo.main_my.activity.WebViewActivity;
import com.belrobex.renren.ui.callback.CustomAdapterCallback;
import com.belrobex.renren.ui.util.MyTextWatcher;
import com.belrobex.renren.utils.RxTimer;
import com.belrobex.renren.utils.runtimepermissions.PermissionsManager;
import com.belrobex.renren.utils.runtimepermissions.PermissionsResultAction;
import com.belrobex.renren.zwyt.login.request.RegisterLoginContract;
import com.belrobex.renren.zwyt.login.request.RegisterLoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterLoginActivity extends MVPViewBindingBaseActivity<ActivityRegisterLoginBinding, RegisterLoginPresenter>
    implements RegisterLoginContract.View, CustomAdapterCallback {

  private boolean isSelectText = true; // 是否显示明文密码
  /**
   * Set by onTextChanged: true while the SMS code field has text, which is also when the submit
   * button gets its highlighted background.
   */
  private boolean isOrange = false;
  private RxTimer rxTimer;

  /**
   * Returns null in three cases: READ_PHONE_STATE is not granted, there is no telephony service,
   * or the call throws SecurityException. Callers such as the WxLogin event handler must accept a
   * null ID.
   */
  public static String getDeviceId(Context context) {
    // 检查READ_PHONE_STATE权限是否已授予,如果没有授予权限，则返回null
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        != PackageManager.PERMISSION_GRANTED) {
      return null;
    }

    // 获取系统电话服务
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm != null) {
      try {
        return tm.getDeviceId();

      } catch (SecurityException se) {
        // 如果抛出SecurityException，则表示权限不足，无法获取IMEI
        return null;
      }
    }
    return null;
  }

  /**
   * 获取摄像头等权限
   */
  private void requestPermissions() {
    PermissionsManager manager = PermissionsManager.getInstance();
    // Stops early when the manager reports every permission as already held, so the system prompt
    // is not shown again on each agreement tick.
    boolean isPermissions = manager.hasAllPermissions(this, this);
    if (isPermissions == true)
      return;
    String[] permissionArray =
        new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
            Manifest.permission.SYSTEM_ALERT_WINDOW
        };
    // The result callback ignores denials and never asks for a rationale, so a refused permission
    // does not block registration.
    PermissionsManager.getInstance()
        .requestPermissionsIfNecessaryForResult(this, permissionArray, new PermissionsResultAction() {
          @Override
          public void onDenied(String permission) {
          }

          @Override
          public boolean shouldShowRationale() {
            return false;
          }
        });
  }

  /**
   * Whether the agreement box is ticked. It starts true but initViews overwrites it from the
   * "isRead" intent extra, which defaults to false. Both the send-code and submit handlers check
   * it before calling the presenter.
   */
  private boolean isAgree = true;

  /**
   * Takes the current state and flips it. With false, it shows the checked icon, requests
   * permissions and stores true. With true, it shows the unchecked icon and stores false.
   */
  private void isAgreeText(boolean isAgree) {
    if (!isAgree) {
      binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.ic_order_check));
      requestPermissions();
    } else {
      binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.login_unchecked));
    }
    this.isAgree = !isAgree;
  }

  /**
   * 初始化协议
   */
  private void agreement(TextView textView) {
    String content = "我已阅读《用户手册》和《隐私政策》";
    SpannableString spannableString = new SpannableString(content);
    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(View textView) {
        WebViewActivity.start(RegisterLoginActivity.this, App.serviceAgreementUrl, "服务协议");
      }
    };
    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View textView) {
        WebViewActivity.start(RegisterLoginActivity.this, App.privacyPolicyUrl, "隐私协议");
      }
    };
    // Offsets are character indexes into content: [4,10) covers the first bracketed title and
    // [11,17) the second, with index 10 being the joining character. Editing the text means
    // recomputing both ranges.
    spannableString.setSpan(clickableSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(clickableSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.dark_blue));
    spannableString.setSpan(colorSpan, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.dark_blue));
    spannableString.setSpan(colorSpan, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannableString);
    // Without LinkMovementMethod the TextView does not forward touches to the ClickableSpans, so
    // the two links would not open.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * 弹窗提示。
   */
  private void showGiveDialog() {
    // Shown when the user tries to send a code or submit without agreeing. Confirming ticks the
    // box through isAgreeText(false) but does not retry the original action; the user must tap
    // again.
    BottomSheetDialog dialog = new BottomSheetDialog(this);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_cy_mine_ranking_give, null);
    RelativeLayout ok = (RelativeLayout) view.findViewById(R.id.cl_ok);
    TextView t = (TextView) view.findViewById(R.id.tv_hint);
    RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.cl_cancel);
    /**
     * 初始化协议
     */
    agreement(t);
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isAgreeText(false);
        dialog.dismiss();
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.setContentView(view);
    dialog.show();
  }

  private boolean codeLogin = false;
  private int selectIndex = 0;
  /**
   * Seconds left before another code can be requested. The timer decrements it and resets it to 60
   * when it reaches 0.
   */
  private long countDownTime = 60;
  /**
   * True while a code request is in flight or counting down. It blocks repeat taps on the get-code
   * button and is the only condition under which the timer counts.
   */
  private boolean isSecondCode = false;
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int i = msg.what;
    }
  };

  private void startTimer() {
    // 创建计时器
    rxTimer = new RxTimer();
    // 每1000毫秒执行一次，倒计时60秒
    rxTimer.interval(1000, new RxTimer.RxAction() {
      @Override
      public void onTick(long time) {
        if (isSecondCode) {
          // Worked example: at 1 the tick decrements to 0 and the label shows 0s. On the next tick
          // the value is 0, so it resets to 60, clears isSecondCode and shows the retry text.
          if (countDownTime == 0) {
            countDownTime = 60;
            isSecondCode = false;
            binding.tvGetCode.setText("重新获取验证码");
          } else {
            // The runnable reads countDownTime when it runs, after the decrement below, so the
            // first label after a request reads 59s rather than 60s.
            mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                binding.tvGetCode.setText("剩余" + countDownTime + "s");
              }
            }, 20);
            countDownTime--;
          }
        }
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBusListen(MessageEventBus eventBus) {
    switch (eventBus.getKey()) {
      case "WxLogin":
        // The payload is cast to String and passed with getDeviceId(this), which may be null if
        // phone-state permission is missing.
        presenter.t5Login((String) eventBus.getPayload(), getDeviceId(this));
        break;
    }
  }

  @Override
  protected void initViews() {
    CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
    agreement(binding.tvAgreementUser);
    binding.tvAgreementUser.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AccountUtils.openWebView(RegisterLoginActivity.this, "userAgreement", "用户协议");
      }
    });

    // 如果是绑定微信进来的需要给手机号码，绑定的提示语。重命名BTN文字。
    String wxBindPhone = getIntent().getStringExtra("WxLogin");
    // Any non-empty "WxLogin" extra switches the heading and the submit label to the binding
    // wording. Validation and the submit call stay the same.
    if (!TextUtils.isEmpty(wxBindPhone)) {
      binding.tvLoginHint.setText("绑定手机号");
      binding.etUsername.setText("确认绑定");
    }

    binding.ivSelected.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes the current value, and isAgreeText inverts it, so each tap toggles the box.
        isAgreeText(isAgree);
      }
    });

    // 返回
    binding.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // 去登录
    binding.tvToLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // 密码是否加密
    binding.iv313.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isSelectText = !isSelectText;
        if (isSelectText) {
          // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, which masks the
          // characters.
          binding.ed311.setInputType(129);
        } else {
          // 1 is plain TYPE_CLASS_TEXT, which shows the password in clear text.
          binding.ed311.setInputType(1);
        }
        binding.iv313.setBackgroundResource(isSelectText ? R.mipmap.ic_edit_show : R.mipmap.ic_edit_hide);
      }
    });

    // 清除手机输入
    binding.ivCleanPhone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.edPhone.setText("");
      }
    });

    // 清除验证码
    binding.ivCleanCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.edCode.setText("");
      }
    });

    // 清除密码
    binding.iv312.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.ed311.setText("");
      }
    });

    // 清除邀请码
    binding.iv412.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.ed411.setText("");
      }
    });

    binding.cl6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The checks run in a fixed order (phone present, phone valid, code, password, invite
        // code), and only the first failure is shown.
        if (TextUtils.isEmpty(binding.edPhone.getText().toString())) {
          showToast("请输入手机号码");
          return;
        }
        if (!AccountUtils.isValidPhone(binding.edPhone.getText().toString())) {
          showToast("请输入正确的手机号码");
          return;
        }
        if (TextUtils.isEmpty(binding.edCode.getText().toString())) {
          showToast("请输入验证码");
          return;
        }
        if (TextUtils.isEmpty(binding.ed311.getText().toString())) {
          showToast("请输入密码");
          return;
        }
        if (TextUtils.isEmpty(binding.ed411.getText().toString())) {
          showToast("请输入邀请码");
          return;
        }

        if (isAgree) {
          // Only the password and code are passed here. The view also exposes the phone and invite
          // code through getPhone and getInviteCode.
          presenter.loginByPhone(binding.ed311.getText().toString(), binding.edCode.getText().toString());
        } else {
          showGiveDialog();
        }
      }
    });

    // 获取验证码
    binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isSecondCode) {
          return;
        }
        if (TextUtils.isEmpty(binding.edPhone.getText().toString())) {
          showToast("请输入手机号码");
          return;
        }
        if (!AccountUtils.isValidPhone(binding.edPhone.getText().toString())) {
          showToast("请输入正确的手机号码");
          return;
        }
        // Set only when the SMS is requested, so showing the sheet alone does not start the countdown.
        if (isAgree) {
          isSecondCode = true;
          presenter.sendLoginSms(binding.edPhone.getText().toString(), "");
        } else {
          showGiveDialog();
        }
      }
    });

    // Started once per activity. The handlers above only toggle isSecondCode to start or pause the
    // countdown.
    startTimer();

    // Each watcher reports back through onTextChanged.
    MyTextWatcher myTextWatcher = new MyTextWatcher(binding.edPhone, this);
    binding.edPhone.addTextChangedListener(myTextWatcher);
    myTextWatcher.setListener(this);

    MyTextWatcher myLCodeWatcher = new MyTextWatcher(binding.edCode, this);
    binding.edCode.addTextChangedListener(myLCodeWatcher);
    myLCodeWatcher.setListener(this);

    MyTextWatcher myLPwdWatcher = new MyTextWatcher(binding.ed311, this);
    binding.ed311.addTextChangedListener(myLPwdWatcher);
    myLPwdWatcher.setListener(this);

    // 邀请码
    MyTextWatcher myICodeWatcher = new MyTextWatcher(binding.ed411, this);
    binding.ed411.addTextChangedListener(myICodeWatcher);
    myICodeWatcher.setListener(this);

    // Runs after the listeners are attached, so the first tap on the box toggles from this
    // intent-derived state.
    isAgree = getIntent().getBooleanExtra("isRead", false);
    if (isAgree) {
      binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.ic_order_check));
      requestPermissions();
    } else {
      binding.ivSelected.setBackgroundResource(0);
      binding.ivSelected.setBackground(getResources().getDrawable(R.mipmap.login_unchecked));
    }
    // Registered last, after the views exist, because EventBusListen calls the presenter. It is
    // matched by the unregister call in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override
  protected ActivityRegisterLoginBinding createViewBinding() {
    return ActivityRegisterLoginBinding.inflate(getLayoutInflater());
  }

  @Override
  protected RegisterLoginPresenter createPresenter() {
    return new RegisterLoginPresenter(this, this, this);
  }

  @Override
  public String getInviteCode() {
    return binding.ed411.getText().toString();
  }

  @Override
  public String getPhone() {
    return binding.edPhone.getText().toString();
  }

  @Override
  public void onCodeSent(String message) {
    // Setting the flag again keeps the countdown running even if the flag was cleared between the
    // tap and the server reply.
    isSecondCode = true;
    if (!TextUtils.isEmpty(message)) {
      showToast(message);
      Log.d("验证码", message);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Log.i("PhoneLoginActivity", "onConfigurationChanged: " + newConfig.orientation);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // rxTimer is null only if initViews never ran. Cancelling stops ticks from touching the
    // binding after the screen is gone.
    if (rxTimer != null)
      rxTimer.cancel();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onTextChanged(EditText editView) {
    // Only the code field changes the submit button's look and isOrange. The other three fields
    // just show or hide their own clear icon based on whether they hold text.
    if (editView.getId() == R.id.ed_code) {
      if (editView.getText().toString().length() > 0) {
        binding.cl6.setBackgroundResource(R.drawable.shape_login_btn_bg);
        binding.etUsername.setTextColor(getResources().getColor(R.color.white));
        isOrange = true;
        binding.ivCleanCode.setVisibility(View.VISIBLE);
      } else {
        binding.cl6.setBackgroundResource(R.drawable.shape_mine_bg);
        binding.etUsername.setTextColor(getResources().getColor(R.color.white_60));
        isOrange = false;
        binding.ivCleanCode.setVisibility(View.GONE);
      }
    } else if (editView.getId() == R.id.ed_phone) {
      if (editView.getText().toString().length() > 0) {
        binding.ivCleanPhone.setVisibility(View.VISIBLE);
      } else {
        binding.ivCleanPhone.setVisibility(View.GONE);
      }
    } else if (editView.getId() == R.id.ed_3_1_1) {
      if (editView.getText().toString().length() > 0) {
        binding.iv312.setVisibility(View.VISIBLE);
      } else {
        binding.iv312.setVisibility(View.GONE);
      }
    } else if (editView.getId() == R.id.ed_4_1_1) {
      if (editView.getText().toString().length() > 0) {
        binding.iv412.setVisibility(View.VISIBLE);
      } else {
        binding.iv412.setVisibility(View.GONE);
      }
    }
  }
}
