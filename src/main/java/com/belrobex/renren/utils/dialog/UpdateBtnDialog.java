/*
 * Builds and shows a modal two-button prompt whose texts are fixed when it is constructed. show()
 * constructs it and shows it at once. onCreate runs on that first show: it inflates the layout,
 * fills in the texts and wires both buttons to the single listener. Neither button closes the
 * dialog itself, and setCancelable(false) also blocks the back key and outside taps, so the
 * listener is the only thing that can close it.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belrobex.renren.databinding.DialogHintBtnBinding;

/**
 * Update prompt: title, message and two buttons. The right button reports true, the left false;
 * the caller dismisses it.
 */
public class UpdateBtnDialog extends Dialog {
    private final String title;
    private final String content;
    private final String cancelText;
    private final String okText;
    private final OnButtonClicked listener;

    public interface OnButtonClicked {
        void onClicked(boolean isRight, UpdateBtnDialog dialog);
    }

    /**
     * The constructor is private, so this factory is the only way to create one. It returns the
     * dialog that is already showing, so the caller can keep it and dismiss it later.
     */
    public static UpdateBtnDialog show(Context context, String title, String content, String cancelText, String okText, OnButtonClicked listener) {
        UpdateBtnDialog dialog = new UpdateBtnDialog(context, title, content, cancelText, okText, listener);
        dialog.show();
        return dialog;
    }

    private UpdateBtnDialog(Context context, String title, String content, String cancelText, String okText, OnButtonClicked listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.okText = okText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHintBtnBinding binding = DialogHintBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Because cancelling is turned off, an empty cancelText leaves only the right button.
        // Pressing it is then the only way the dialog can end.
        setCancelable(false);
        binding.tvTitle.setText(title);
        binding.tvHit.setText(content);
        binding.tvLeftName.setText(cancelText);
        binding.tvRightName.setText(okText);
        // No cancel text: only the update button is offered.
        binding.clCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        binding.clOk.setOnClickListener(v -> listener.onClicked(true, this));
        binding.clCancel.setOnClickListener(v -> listener.onClicked(false, this));
    }
}
