/*
 * Lets the user choose how many units to exchange for points and shows what that choice costs.
 * create shows the dialog, running onCreate, which builds binding and wires the buttons and a text
 * watcher, then stores the ratio and total points. The minus and plus buttons step the count in
 * etCon between 1 and the number of units the total can pay for, and each edit of etCon recomputes
 * tvGiveNum through onTextChanged. Confirm and cancel only report to the listener, which reads
 * getCount and dismisses.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.belrobex.renren.R;
import com.belrobex.renren.databinding.DialogRankingGiveBinding;
import com.belrobex.renren.ui.callback.CustomAdapterCallback;
import com.belrobex.renren.ui.util.MyTextWatcher;

public class ExchangeDialog extends Dialog implements CustomAdapterCallback {

    private OnButtonClicked listener;
    private DialogRankingGiveBinding binding;
    /**
     * Points the user holds; as a double, the division for maxCount is done in floating point
     * before the cast.
     */
    private double totalIntegral;
    /**
     * Points per unit, set by setExchangeInfo; used both for the plus-button cap and for the cost
     * shown in tvGiveNum.
     */
    private int ratio;
    /**
     * -1 means not yet computed; it is filled on the first plus press and not recomputed
     * afterwards, even if setTotalIntegral is called again.
     */
    private int maxCount = -1;

    public interface OnButtonClicked {
        void onResult(boolean confirm, ExchangeDialog dialog);
    }


    public static ExchangeDialog create(Context context, int exchangeRatio, long totalIntegral, long exchangeRemainIntegral, OnButtonClicked listener) {
        ExchangeDialog dialog = new ExchangeDialog(context);
        dialog.show();
        dialog.setListener(listener);
        dialog.setExchangeInfo(exchangeRatio, exchangeRemainIntegral);
        // Shows the cost of one unit up front, matching getCount's default of 1 on an empty field.
        dialog.setGiveNum(exchangeRatio);
        dialog.setTotalIntegral(totalIntegral);
        return dialog;
    }

    public int getCount() {
        // Empty input counts as 1; text that is not a valid int makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(binding.etCon.getText().toString())) {
            return 1;
        } else {
            return Integer.parseInt(binding.etCon.getText().toString());
        }
    }

    public void setExchangeInfo(int exchangeRatio, long exchangeRemainIntegral) {
        this.ratio = exchangeRatio;
        binding.tvHit.setText("本活动积分兑换比例：" + exchangeRatio + ":1，剩余数量:" + exchangeRemainIntegral + "个");
    }

    public void setGiveNum(int num) {
        binding.tvGiveNum.setText("" + num);
    }

    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }

    public void setTotalIntegral(long totalIntegral) {
        this.totalIntegral = totalIntegral;
        binding.tvTotalIntegral.setText("" + totalIntegral);
    }

    public ExchangeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRankingGiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.llJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field this button does nothing, so the user has to type a number
                // first.
                if (TextUtils.isEmpty(binding.etCon.getText().toString())) return;
                long count = Long.parseLong(binding.etCon.getText().toString());
                // Keeps the count at least 1: at 1 the press is ignored.
                if (count - 1 < 1) return;
                binding.etCon.setText("" + (count - 1));
            }
        });

        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.etCon.getText().toString())) return;
                long count = Long.parseLong(binding.etCon.getText().toString());
                // upper bound is computed once: how many the total integral can pay for
                if (-1 == maxCount) {
                    // Example: 250 points at ratio 100 gives 2.5, truncated to 2, so plus stops at
                    // 2.
                    maxCount = (int) (totalIntegral / ratio);
                }
                // Presses that would pass the cap are dropped; a typed value above the cap is not
                // changed here.
                if (count + 1 > maxCount) return;
                binding.etCon.setText("" + (count + 1));
            }
        });

        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(true, ExchangeDialog.this);
                }
            }
        });

        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, ExchangeDialog.this);
                }
            }
        });


        // This dialog is passed as the watcher's listener, the CustomAdapterCallback whose
        // onTextChanged below updates the cost.
        MyTextWatcher myTextWatcher = new MyTextWatcher(binding.etCon, getContext());
        binding.etCon.addTextChangedListener(myTextWatcher);
        myTextWatcher.setListener(this);


        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onTextChanged(EditText searchTxt) {

        // Checked by id because the callback carries whichever EditText changed; only etCon is
        // handled.
        if (searchTxt.getId() == R.id.et_con) {
            if (TextUtils.isEmpty(searchTxt.getText().toString())) {
                binding.tvGiveNum.setText("" + ratio);
            } else {
                // Cost is ratio times count, e.g. ratio 100 and count 3 shows 300; empty, zero or
                // negative input falls back to the cost of one unit.
                long count = Long.parseLong(searchTxt.getText().toString());
                if (count > 0) {
                    binding.tvGiveNum.setText("" + ratio * count);
                } else {
                    binding.tvGiveNum.setText("" + ratio);
                }
            }
        }
    }
}
