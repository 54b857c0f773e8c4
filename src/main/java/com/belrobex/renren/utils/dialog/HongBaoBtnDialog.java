/*
 * Shows a centered popup with an optional hint line and an ad slot over a transparent window.
 * create calls show() so onCreate assigns binding, then sets the hint and listener, loads an ad
 * into ivZxgg through CsjModule and clears the window background. Both wired controls, ivBack and
 * image1, report confirm=false; no click here reports true, and closing is left to the listener.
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

import com.belrobex.renren.databinding.DialogHongbaoBtnBinding;
import com.belrobex.renren.zwyt.csjad.CsjModule;

public class HongBaoBtnDialog extends Dialog {

    private OnButtonClicked listener;
    private DialogHongbaoBtnBinding binding;

    public interface OnButtonClicked {
        void onResult(boolean confirm, HongBaoBtnDialog dialog);
    }

    public static HongBaoBtnDialog create(Activity activity, String hit, OnButtonClicked listener) {
        HongBaoBtnDialog dialog = new HongBaoBtnDialog(activity);
        dialog.show();
        dialog.setHitText(hit);
        dialog.setListener(listener);
        dialog.showAd(activity);
        Window window = dialog.getWindow();
        // Cleared after show so only the popup's own layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void showAd(Activity activity) {

        // A new CsjModule is built per call; showAd must run after show(), since it uses binding.
        CsjModule csjModule = new CsjModule(activity);
        csjModule.loadAd(binding.ivZxgg,"IGO广告");
    }

    public void setHitText(String hit) {
        // Null or empty hides the hint; later text does not make it visible again.
        if (TextUtils.isEmpty(hit)) {
            binding.tvHit.setVisibility(View.GONE);
        }
        binding.tvHit.setText(hit);
    }

    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }

    public HongBaoBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogHongbaoBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, HongBaoBtnDialog.this);
                }
            }
        });
        binding.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, HongBaoBtnDialog.this);
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
