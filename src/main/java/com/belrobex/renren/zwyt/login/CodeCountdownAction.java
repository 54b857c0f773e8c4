/*
 * Counts down the get-code label once per timer tick while a code is pending, keeping the count in
 * the login activity; at zero it resets the count to 60, clears the pending flag and shows the
 * retry text.
 */
package com.belrobex.renren.zwyt.login;

import com.belrobex.renren.utils.RxTimer;

class CodeCountdownAction implements RxTimer.RxAction {
    PhoneLoginActivity activity;

    @Override
    public void onTick(long number) {
        if (!PhoneLoginActivity.isCodeSent(this.activity))
            return;

        if (PhoneLoginActivity.getCountdown(this.activity) == 0) {
            PhoneLoginActivity.setCountdown(this.activity, 60);
            PhoneLoginActivity.setCodeSent(this.activity, false);
            activity.binding.tvGetCode.setText("重新获取验证码");
        } else {
            // The label update runs about 20 ms later, after the decrement below, so a tick at 61
            // shows 60s.
            PhoneLoginActivity.getHandler(activity).postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.binding.tvGetCode.setText("剩余"+PhoneLoginActivity.getCountdown(activity)+"s");
                }
            }, 20);
            PhoneLoginActivity.setCountdown(activity, PhoneLoginActivity.getCountdown(activity) - 1);
        }
    }

}
