/*
 * Shows a centered prompt with a title, an optional hint and caller-chosen button labels over a
 * transparent window, plus an extra ivBack control. create shows the dialog, which runs onCreate
 * to build binding, then fills the texts and stores the listener. clOk reports confirm=true, while
 * clCancel and ivBack both report confirm=false, so the listener cannot tell those two apart. The
 * dialog never dismisses itself; the listener closes it through the dialog argument.
 */
package com.belrobex.renren.utils.dialog;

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

import com.belrobex.renren.databinding.DialogHintBtn2Binding;

public class HintBtnDialog2 extends Dialog {

    private OnButtonClicked listener;
    private DialogHintBtn2Binding binding;

    public interface OnButtonClicked {
        void onResult(boolean confirm, HintBtnDialog2 dialog);
    }

    public static HintBtnDialog2 create(Context context, String title, String hit, String leftText, String rightText, OnButtonClicked listener) {
        HintBtnDialog2 dialog = new HintBtnDialog2(context);
        // Must come before the setters, since show() runs onCreate where binding is assigned.
        dialog.show();
        dialog.setTitleText(title);
        dialog.setHitText(hit);
        dialog.setRightText(rightText);
        dialog.setLeftText(leftText);
        dialog.setListener(listener);

        Window window = dialog.getWindow();
        // Set after show(), when the window is in use, so only the layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }


    public void setHitText(String hit) {
        // Null or empty hides the hint view; text set later leaves it hidden.
        if (TextUtils.isEmpty(hit)) {
            binding.tvHit.setVisibility(View.GONE);
        }
        binding.tvHit.setText(hit);
    }

    public void setLeftText(String text) {
        binding.tvLeftName.setText(text);
    }

    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }

    public void setRightText(String text) {
        binding.tvRightName.setText(text);
    }

    public void setTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    public HintBtnDialog2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogHintBtn2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(true, HintBtnDialog2.this);
                }
            }
        });

        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, HintBtnDialog2.this);
                }
            }
        });


        // Behaves exactly like clCancel, reporting confirm=false.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, HintBtnDialog2.this);
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
