/*
 * Shows a centered dialog whose layout comes from a view binding and reports taps to a listener
 * given in the constructor. The layout is inflated in onCreate when the dialog is first shown.
 * Both ivBack and image1 call the listener with false and this dialog, and the dialog never
 * dismisses itself here, so closing it is up to the caller.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.databinding.DialogHongbaoBtn2Binding;

public class HongBaoBtnDialog2 extends Dialog{
    /**
     * May be null; each click handler checks it before calling, so a null listener turns the taps
     * into no-ops.
     */
    private OnButtonClicked onButtonClicked;
    private DialogHongbaoBtn2Binding binding;

    protected HongBaoBtnDialog2() {
        super(null);
    }

    public HongBaoBtnDialog2(Context context, OnButtonClicked onButtonClicked) {
        super(context);
        this.onButtonClicked = onButtonClicked;
    }
    public interface OnButtonClicked {
        void onButtonClick(boolean isRight, HongBaoBtnDialog2 dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogHongbaoBtn2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onButtonClicked != null) {
                    onButtonClicked.onButtonClick(false, HongBaoBtnDialog2.this);
                }
            }
        });
    // Sends the same false value as ivBack, so the listener cannot tell these two taps apart.
    binding.image1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onButtonClicked != null) {
                onButtonClicked.onButtonClick(false, HongBaoBtnDialog2.this);
            }
        }
    });

    Window dialogWindow = getWindow();
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.gravity = Gravity.CENTER;
    dialogWindow.setAttributes(params);
    }


}
