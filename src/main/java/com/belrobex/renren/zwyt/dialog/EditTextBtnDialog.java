/*
 * Builds a centered dialog with a title, one text field and two named buttons, and reports which
 * button was pressed through a callback that can then read the typed text. The binding is created
 * in onCreate, which runs during the first show, so every setter and getInputText need the dialog
 * to be shown first. createAndShow keeps that order.
 */
package com.belrobex.renren.zwyt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.belrobex.renren.databinding.DialogEditBtnBinding;

public class EditTextBtnDialog extends Dialog {

    private DialogEditBtnBinding binding;
    private OnButtonClicked listener;

    public EditTextBtnDialog(@NonNull Context context) {
        super(context);
    }

    public static EditTextBtnDialog createAndShow(Context context, String title, String hit, String leftName, String rightName, OnButtonClicked listener) {
        EditTextBtnDialog dialog = new EditTextBtnDialog(context);
        // show must come first because it triggers onCreate, which creates the binding that the
        // setters below use.
        dialog.show();
        dialog.setDialogTitle(title);
        dialog.setHint(hit);
        dialog.setRightName(rightName);
        dialog.setLeftName(leftName);
        dialog.setListener(listener);
        return dialog;
    }


    /**
     * Reads the typed text from the same field that carries the hint, so a field showing only its
     * hint yields an empty string.
     */
    public String getInputText(){
        return binding.tvHit.getText().toString();
    }

    public void setHint(String text){
        // An empty or null hint hides the whole field, and nothing here makes it visible again, so
        // a later non-empty hint leaves it hidden.
        if (TextUtils.isEmpty(text)){
            binding.tvHit.setVisibility(View.GONE);
        }
        binding.tvHit.setHint(text);
    }

    public void setLeftName(String text){
        binding.tvLeftName.setText(text);
    }

    /**
     * The click handlers read this field on each press, so the listener can be replaced at any
     * time.
     */
    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }

    public void setRightName(String text){
        binding.tvRightName.setText(text);
    }

    public void setDialogTitle(String text){
        binding.tvTitle.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEditBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, both buttons do nothing and the dialog stays open.
                if (listener != null)
                    listener.onChoice(true,EditTextBtnDialog.this);
            }
        });
        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChoice(false, EditTextBtnDialog.this);
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public interface OnButtonClicked {
        void onChoice(boolean choice, EditTextBtnDialog dialog);
    }
}
