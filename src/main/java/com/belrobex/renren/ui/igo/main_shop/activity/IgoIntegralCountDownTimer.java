/*
 * Counts down in one-second ticks and writes the remaining days, hours, minutes and seconds into
 * four text views of the details activity's binding, then cancels the activity's timer when it
 * finishes.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

class IgoIntegralCountDownTimer extends CountDownTimer {
    IgoIntegralDetailsActivity activity;
    protected IgoIntegralCountDownTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    @Override
    public void onTick(long millis) {
        // Each unit is its total reduced modulo the next larger unit; for example, 90061000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second.
        int day = (int) TimeUnit.MILLISECONDS.toDays(millis);
        int hour = (int) TimeUnit.MILLISECONDS.toHours(millis) % 24;
        int minute = (int) TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        int second = (int) TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        activity.binding.tvTian.setText(day + "");
        activity.binding.tvShi.setText(hour + "");
        activity.binding.tvFen.setText(minute + "");
        activity.binding.tvMiao.setText(second + "");
    }

    @Override
    public void onFinish() {
        if (activity.getCountDownTimer() != null) {
            activity.getCountDownTimer().cancel();
        }
    }
}
