/*
 * Shows a centered dialog built from a view binding, with one tappable view, ivBack, that forwards
 * to a listener given in the constructor. The binding is inflated in onCreate on first show. The
 * tap passes true and this dialog to the listener, and the dialog does not dismiss itself.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.databinding.DialogLotteryMsgBinding;

public class LotteryMsgDialog extends Dialog {
    private OnButtonClicked onButtonClicked;
    private DialogLotteryMsgBinding binding;
    protected LotteryMsgDialog() {
        super(null);
    }
    public LotteryMsgDialog(Context context, OnButtonClicked onButtonClicked) {
        super(context);
        this.onButtonClicked = onButtonClicked;
    }
    public interface OnButtonClicked {
        void onButtonClick(boolean isRight, LotteryMsgDialog dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogLotteryMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This tap reports true, unlike the handlers in this package's other dialogs,
                // which report false; a null listener makes it a no-op.
                if (onButtonClicked != null) {
                    onButtonClicked.onButtonClick(true, LotteryMsgDialog.this);
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }

}
