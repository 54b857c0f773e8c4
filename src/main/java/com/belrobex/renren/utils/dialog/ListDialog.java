/*
 * Shows a centered dialog holding a RecyclerView whose adapter and layout manager come from the
 * caller. The constructor only stores them. onCreate, which runs on first show, inflates the
 * binding and attaches them. The overridden setTitle writes to that binding, so it only works once
 * the dialog has been created.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.databinding.DialogChooseListBinding;

public class ListDialog  extends Dialog {
     private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private DialogChooseListBinding binding;
    protected ListDialog() {
        super(null);
    }

    public ListDialog(Context context, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        super(context);
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogChooseListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A null layout manager falls back to a vertical LinearLayoutManager, because a
        // RecyclerView lays out no items without one.
        if (layoutManager != null) {
            binding.rv.setLayoutManager(layoutManager);
        } else {
            binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // With a null adapter nothing is attached and the list stays empty.
        if (adapter != null) {
            binding.rv.setAdapter(adapter);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title hides the title view entirely rather than showing empty text.
        if (title == null) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        }
    }
}
