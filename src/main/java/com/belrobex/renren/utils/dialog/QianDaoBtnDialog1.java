/*
 * Same check-in dialog layout as QianDaoBtnDialog but without an ad load: onCreate wires the back
 * icon and image1 to the listener and centres the window. The static createDialog shows it first
 * so that onCreate inflates the binding, then sets the hint text and listener and clears the
 * window background.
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

/**
 * 签到按钮
 */
public class QianDaoBtnDialog1 extends Dialog {

    public interface OnButtonClicked {
        void onClicked(boolean Ok, QianDaoBtnDialog1 dialog);
    }

    private DialogQiandaoBtnBinding binding;
    /**
     * Null until setListener is called; taps before then are ignored.
     */
    private OnButtonClicked listener;

    public QianDaoBtnDialog1(Context context) {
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
                    listener.onClicked(false, QianDaoBtnDialog1.this);
                }
            }
        });

        binding.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(true, QianDaoBtnDialog1.this);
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

    public static QianDaoBtnDialog1 createDialog(Activity activity, String hit, OnButtonClicked listener) {
        QianDaoBtnDialog1 pay = new QianDaoBtnDialog1(activity);
        // Must precede setHitText, which writes to the binding that onCreate creates during
        // show().
        pay.show();
        pay.setHitText(hit);
        pay.setListener(listener);
        pay.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return pay;
    }

    public void setHitText(String hit) {
        if (TextUtils.isEmpty(hit)) {
            binding.tvHit.setVisibility(View.GONE);
        }
        // The text is set even when the label is hidden; e.g. hit "3" shows "+3".
        binding.tvHit.setText("+" + hit);
    }

    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }
}
