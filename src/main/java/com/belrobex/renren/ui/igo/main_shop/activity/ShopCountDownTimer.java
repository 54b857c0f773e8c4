/*
 * A countdown for the shop detail screen that ticks once a second and writes the remaining days,
 * hours, minutes and seconds into four text views of the linked YLCJDetailsActivity. When it
 * finishes, it cancels the activity's timer through that activity's static accessor.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.os.CountDownTimer;

import com.belrobex.renren.databinding.FragmentIgoShopDetailsBinding;

import java.util.concurrent.TimeUnit;

class ShopCountDownTimer extends CountDownTimer {

    YLCJDetailsActivity activity;

    protected ShopCountDownTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    /**
     * 当计时结束时，会调用onFinish方法
     */
    @Override
    public void onFinish() {
        // The timer lives in a private field of the activity, so it is reached through the
        // package-level static accessor, and a null field is skipped.
        if (YLCJDetailsActivity.getCountDownTimer(activity) != null) {
            YLCJDetailsActivity.getCountDownTimer(activity).cancel();
        }
    }

    /**
     * @param millisUntilFinished the amount of time until finished. 计时剩余的时间
     */
    @Override
    public void onTick(long millisUntilFinished) {

        // Days are left whole while the lower units wrap, e.g. 90061000 ms gives 1 day, 25 % 24 =
        // 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
        int time = (int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
        int seconds;
        int minutes;
        int hours;
        seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
        minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
        hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
        activity.binding.tvTian.setText(time + "");
        activity.binding.tvShi.setText(hours + "");
        activity.binding.tvFen.setText(minutes + "");
        activity.binding.tvMiao.setText(seconds + "");

    }
}
