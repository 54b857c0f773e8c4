/*
 * Shows a centered card for a flash-sale item with its name, a winning-code line and an optional
 * image. The static create shows the dialog, which runs onCreate to inflate the binding, then
 * fills the views from the bean and stores the listener. Because binding is only assigned in
 * onCreate, bindData must run after show(). The only wired control, ivBack, reports confirm=false,
 * and the dialog never dismisses itself, so the listener has to close it through the dialog
 * argument.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.belrobex.renren.databinding.DialogParticipateOnBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

public class CJParticiPateOnDialog extends Dialog {

    private OnButtonClicked listener;
    private DialogParticipateOnBinding binding;

    public interface OnButtonClicked {
        void onResult(boolean confirm, CJParticiPateOnDialog dialog);
    }

    public static CJParticiPateOnDialog create(Context context, MainShopKillListBean bean, OnButtonClicked listener) {
        CJParticiPateOnDialog dialog = new CJParticiPateOnDialog(context);
        // show() comes first because it triggers onCreate, the only place binding is assigned;
        // bindData before it would dereference a null binding.
        dialog.show();
        dialog.bindData(bean);
        dialog.setListener(listener);

        Window window = dialog.getWindow();
        // Cleared after show, once the window is in use, so only the inflated layout's own
        // background is drawn instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public CJParticiPateOnDialog(Context context) {
        super(context);
    }

    public void bindData(MainShopKillListBean bean) {
        binding.tvTitle.setText(bean.getGoodsName());
        binding.tvHit.setText("中奖幸运码  " + bean.getCode());
        // Glide is only asked to load when there is a URL; with a null URL the image view keeps
        // whatever the layout gives it.
        if (bean.getImageUrl() != null) {
            Glide
                    .with(getContext())
                    .load(bean.getImageUrl())
                    .centerCrop()
                    .into(binding.shopBg);
        }
    }

    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogParticipateOnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, CJParticiPateOnDialog.this);
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
