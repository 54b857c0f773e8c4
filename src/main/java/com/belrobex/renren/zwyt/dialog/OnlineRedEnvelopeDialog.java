/*
 * Shows a centered dialog whose layout has two clickable areas and reports which one was tapped to
 * a callback supplied at construction. The layout is inflated in onCreate, and neither area closes
 * the dialog by itself, so the callback must dismiss it.
 */
package com.belrobex.renren.zwyt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.databinding.DialogRedEnvelopeBtnBinding;

public class OnlineRedEnvelopeDialog extends Dialog {

    private DialogRedEnvelopeBtnBinding binding;
    private OnButtonClicked listener;


    public OnlineRedEnvelopeDialog(Context context, OnButtonClicked listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRedEnvelopeBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // cl2 reports true and cl1 reports false, and this pairing comes only from these two
        // listeners.
        binding.cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChoice(true,OnlineRedEnvelopeDialog.this);
            }
        });
        binding.cl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChoice(false,OnlineRedEnvelopeDialog.this);
            }
        });
        // Only gravity is changed, and the other window attributes are written back unchanged.
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public interface OnButtonClicked {
        void onChoice(boolean choice, OnlineRedEnvelopeDialog dialog);
    }
}
