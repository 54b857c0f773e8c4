/*
 * Shows a centered two-button prompt with a title, an optional hint line, caller-chosen button
 * labels and an ad slot. create shows the dialog first so onCreate can inflate the binding, then
 * fills the texts, stores the listener and loads an ad into ivZxgg through CsjModule. clOk reports
 * confirm=true and clCancel confirm=false. The dialog never dismisses itself, leaving that to the
 * listener via the dialog argument.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.databinding.DialogEditBtnBinding;
import com.belrobex.renren.zwyt.csjad.CsjModule;

public class EditBtnDialog extends Dialog {

    private OnButtonClicked listener;
    private DialogEditBtnBinding binding;

    public interface OnButtonClicked {
        void onResult(boolean confirm, EditBtnDialog dialog);
    }

    public static EditBtnDialog create(Activity activity, String title, String hit, String leftText, String rightText, OnButtonClicked listener) {
        EditBtnDialog dialog = new EditBtnDialog(activity);
        // Must precede the setters and showAd: show() runs onCreate, the only place binding is
        // assigned.
        dialog.show();
        dialog.setTitleText(title);
        dialog.setHitText(hit);
        dialog.setRightText(rightText);
        dialog.setLeftText(leftText);
        dialog.setListener(listener);
        dialog.showAd(activity);
        return dialog;
    }

    /**
     * Reads what tvHit currently displays, so callers get the text passed to setHitText.
     */
    public String getHitText() {
        return binding.tvHit.getText().toString();
    }

    public void showAd(Activity activity) {
        // A new CsjModule is built on every call, so calling showAd twice loads twice into the
        // same view.
        CsjModule csjModule = new CsjModule(activity);
        csjModule.loadAd(binding.ivZxgg,"IGO广告");
    }

    public void setHitText(String hit) {
        // Null or empty text hides the hint line; nothing here makes it visible again, so a later
        // call with text leaves it hidden.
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

    public EditBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEditBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(true, EditBtnDialog.this);
                }
            }
        });

        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, EditBtnDialog.this);
                }
            }
        });

        binding.tvHit.setEnabled(true);


        Window window = getWindow();
        // Centers the dialog window on screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
