/*
 * Shows a centered dialog with a transparent window for one participation entry: goods name, lucky
 * code and first image. createAndShow works in a fixed order. show runs onCreate, which inflates
 * the binding; bindBean then fills the views, the listener is attached, and the window background
 * is cleared. The close tap passes false and this dialog to the listener, which is read at click
 * time, so setting it after show still takes effect.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.belrobex.renren.databinding.DialogParticipateOnBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainParticipatetBean;

public class ParticiPateOnDialog extends Dialog {
    private OnButtonClicked onButtonClicked;

    private DialogParticipateOnBinding binding;

    public ParticiPateOnDialog(Context context) {
        super(context);
    }

    public static ParticiPateOnDialog createAndShow(Context mContext, MainParticipatetBean bean, OnButtonClicked onButtonClicked) {
        ParticiPateOnDialog dialog = new ParticiPateOnDialog(mContext);
        // Must come before bindBean, because binding is only assigned in onCreate, which the first
        // show triggers.
        dialog.show();
        dialog.bindBean(bean);
        dialog.setButtonClickedListener(onButtonClicked);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    public void bindBean(MainParticipatetBean bean) {
        binding.tvTitle.setText(bean.getGoodsName());
        // Puts a fixed label and two spaces before the code; for example, code 1234 becomes the
        // label followed by "  1234".
        binding.tvHit.setText("中奖幸运码  " + bean.getCode());
        // Only the first URL is loaded; a null or empty list leaves shopBg unchanged.
        if (bean.getImageUrl() != null && bean.getImageUrl().size() > 0) {
            Glide.with(getContext())
                    .load(bean.getImageUrl().get(0))
                    .centerCrop()
                    .into(binding.shopBg);
        }
    }

    public void setButtonClickedListener(OnButtonClicked onButtonClicked) {
        this.onButtonClicked = onButtonClicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogParticipateOnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClicked != null) {
                    onButtonClicked.onButtonClick(false, ParticiPateOnDialog.this);
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }

    public interface OnButtonClicked {
        void onButtonClick(boolean isRight, ParticiPateOnDialog dialog);
    }
}
