/*
 * Shows a centered confirm/cancel prompt with a title, an optional hint and caller-chosen button
 * labels. create calls show() first, which runs onCreate and assigns binding, and only then sets
 * the texts and listener; calling the setters earlier would dereference a null binding. clOk
 * reports confirm=true and clCancel confirm=false, and the dialog stays open until the listener
 * dismisses it.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.databinding.DialogHintBtnBinding;

public class HintBtnDialog extends Dialog {

    private OnButtonClicked listener;
    private DialogHintBtnBinding binding;

    public interface OnButtonClicked {
        void onResult(boolean confirm, HintBtnDialog dialog);
    }

    public static HintBtnDialog create(Context context, String title, String hit, String leftText, String rightText, OnButtonClicked listener) {
        HintBtnDialog dialog = new HintBtnDialog(context);
        dialog.show();
        dialog.setTitleText(title);
        dialog.setHitText(hit);
        dialog.setRightText(rightText);
        dialog.setLeftText(leftText);
        dialog.setListener(listener);
        return dialog;
    }


    public void setHitText(String hit) {
        // Null or empty hides the hint; a later call with text does not show it again.
        if(TextUtils.isEmpty(hit)){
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

    public HintBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogHintBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(true, HintBtnDialog.this);
                }
            }
        });

        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, HintBtnDialog.this);
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Centers the dialog window on screen; applied once in onCreate.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
