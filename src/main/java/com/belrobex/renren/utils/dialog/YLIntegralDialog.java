/*
 * Shows a lottery entry form. onCreate runs on the first show() from showDialog; it writes the
 * rate, the points per entry and the entries made so far into text views, and presets the count
 * field to 1. Both buttons report to the listener without closing the dialog. The caller then
 * reads the typed count through getValue or getExchangeAmount, which parse the field on every call
 * and so only work once the dialog has been shown.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrobex.renren.databinding.DialogYlIntegralBinding;

/**
 * Joining a points lottery: shows the winning rate, the points one entry costs and the entries so
 * far, and asks for the number of entries.
 */
public class YLIntegralDialog extends Dialog {

    public interface OnButtonClicked {
        /** ok: the user confirmed (false: cancelled). */
        void onButtonClicked(boolean ok, YLIntegralDialog dialog);
    }

    private final String rate;
    private final int lotteryPoints;
    private final long ecpm;
    private final long num;
    private final OnButtonClicked listener;
    private DialogYlIntegralBinding binding;

    private YLIntegralDialog(@NonNull Activity activity, String rate, int lotteryPoints, long ecpm, long num, OnButtonClicked listener) {
        super(activity);
        this.rate = rate;
        this.lotteryPoints = lotteryPoints;
        this.ecpm = ecpm;
        this.num = num;
        this.listener = listener;
    }

    public static YLIntegralDialog showDialog(Activity activity, String rate, int lotteryPoints, long ecpm, long num, OnButtonClicked listener) {
        YLIntegralDialog dialog = new YLIntegralDialog(activity, rate, lotteryPoints, ecpm, num, listener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogYlIntegralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A null or empty rate is shown as 0: "12.5" becomes 中奖率：12.5%, and "" becomes 中奖率：0%.
        binding.tvRate.setText("中奖率：" + (TextUtils.isEmpty(rate) ? "0" : rate) + "%");
        binding.tvPoints.setText("每次参与消耗 " + lotteryPoints + " 积分");
        binding.tvNum.setText("已参与 " + num + " 次");
        binding.etNum.setText("1");
        binding.tvOk.setOnClickListener(v -> listener.onButtonClicked(true, this));
        binding.tvCancel.setOnClickListener(v -> listener.onButtonClicked(false, this));
    }

    /** The entries asked for (0 when the field is empty or not a number). */
    public int getValue() {
        try {
            // The text is trimmed before parsing, so " 3 " gives 3 and "-2" gives -2. Input such
            // as "abc", "" or a number beyond int range throws NumberFormatException and returns
            // 0.
            return Integer.parseInt(binding.etNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getExchangeAmount() {
        return getValue();
    }
}
