/*
 * Shows a titled notice with an optional hint and an optional left button; it is built through
 * create(), which shows the dialog first and fills it in afterwards. That order matters because
 * onCreate runs during show() and is where binding is inflated, so binding is null before show().
 * The listener is assigned after the click handlers are wired, so each handler reads it at click
 * time and checks it for null.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belrobex.renren.databinding.DialogXinXiLiuHitBinding;

/**
 * A short notice with two buttons, as HintBtnDialog: ok reports true and cancel false; the
 * listener dismisses it. An empty hint or button text hides that view.
 */
public class XinXiLiuHitDialog extends Dialog {

    private OnButtonClicked listener;
    private DialogXinXiLiuHitBinding binding;

    public interface OnButtonClicked {
        void onResult(boolean confirm, XinXiLiuHitDialog dialog);
    }

    public static XinXiLiuHitDialog create(Context context, String title, String hint, String leftText, String rightText, OnButtonClicked listener) {
        XinXiLiuHitDialog dialog = new XinXiLiuHitDialog(context);
        dialog.show();
        dialog.binding.tvTitle.setText(title);
        dialog.binding.tvHit.setText(hint);
        dialog.binding.tvHit.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        dialog.binding.tvLeftName.setText(leftText);
        dialog.binding.clCancel.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        dialog.binding.tvRightName.setText(rightText);
        // This is assigned last; a click that lands before this line finds listener null and does
        // nothing.
        dialog.listener = listener;
        return dialog;
    }

    /**
     * The constructor is public, so a dialog can be built without create(). In that case no texts
     * or listener are set, and both buttons do nothing.
     */
    public XinXiLiuHitDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogXinXiLiuHitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.clOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(true, this);
            }
        });
        binding.clCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(false, this);
            }
        });
    }
}
