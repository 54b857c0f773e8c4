/*
 * Shows a centered agreement dialog with confirm and cancel buttons and reports the choice to a
 * callback supplied at construction. The view is inflated in onCreate, so the binding exists only
 * once the dialog is first shown. Neither button closes the dialog by itself, so the callback
 * receives the dialog in order to dismiss it.
 */
package com.belrobex.renren.zwyt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.databinding.DialogAgreementBtnBinding;

public class AgreementDialog extends Dialog {
    private DialogAgreementBtnBinding binding;
    private OnButtonClicked listener;

    public AgreementDialog(Context context, OnButtonClicked listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAgreementBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, both buttons do nothing and the dialog stays open.
                if (listener != null)
                    listener.onChoice(true,AgreementDialog.this);
            }
        });
        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChoice(false,AgreementDialog.this);
            }
        });
        // Only gravity is changed, and the other window attributes are written back as they were
        // read.
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public interface OnButtonClicked {
        void onChoice(boolean choice, AgreementDialog dialog);
    }
}
