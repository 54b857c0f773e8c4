/*
 * Shows a centred check-in dialog with a hint label, an ad view and two tappable images that
 * report back through OnButtonClicked. The static createDialog sets it up in the order the code
 * needs: it shows the dialog first, because show() runs onCreate, which inflates the binding that
 * setHitText and loadAd write to. It then attaches the listener, starts the ad load and makes the
 * window background transparent.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.databinding.DialogQiandaoBtnBinding;
import com.belrobex.renren.zwyt.csjad.CsjModule;

/**
 * 签到按钮
 */
public class QianDaoBtnDialog extends Dialog {

    public interface OnButtonClicked {
        void onClicked(boolean Ok, QianDaoBtnDialog dialog);
    }

    private DialogQiandaoBtnBinding binding;
    /**
     * Null until setListener is called; taps before then are ignored.
     */
    private OnButtonClicked listener;

    public QianDaoBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogQiandaoBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back icon reports Ok=false and image1 reports Ok=true.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(false, QianDaoBtnDialog.this);
                }
            }
        });

        binding.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(true, QianDaoBtnDialog.this);
                }
            }
        });

        Window window = this.getWindow();

        // 设置位置
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;

        // 设置显示
        window.setAttributes(wl);
    }

    public void loadAd(Activity activity) {
        // Loads into the ivZxgg view through CsjModule; binding is set only in onCreate, so this
        // must run after the dialog is shown.
        new CsjModule(activity).loadAd(binding.ivZxgg, "");
    }

    public static QianDaoBtnDialog createDialog(Activity activity, String hit, OnButtonClicked listener) {
        QianDaoBtnDialog pay = new QianDaoBtnDialog(activity);
        // show() must come before setHitText and loadAd, since it triggers onCreate and the
        // binding inflation they depend on.
        pay.show();
        pay.setHitText(hit);
        pay.setListener(listener);
        pay.loadAd(activity);
        pay.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return pay;
    }

    public void setHitText(String hit) {
        if (TextUtils.isEmpty(hit)) {
            binding.tvHit.setVisibility(View.GONE);
        }
        // The text is set even when the label is hidden; e.g. hit "5" shows "+5".
        binding.tvHit.setText("+" + hit);
    }

    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }
}
