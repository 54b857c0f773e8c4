package com.belrobex.renren.zwyt.csjad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MessageEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * Hears the seckill list's reward-ad request (msg "初始化成功" under "ShopSeckilListActivity广告")
 * and plays the reward ad on the screen in front, which gets the outcome under the same label.
 * It listens from the first screen shown on.
 */
public class RewardAdRequests implements Application.ActivityLifecycleCallbacks {
    private Activity front;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus event) {
        if (front != null && "ShopSeckilListActivity广告".equals(event.getKey()) && "初始化成功".equals(((Map) event.getPayload()).get("msg"))) {
            new CsjModule(front).loadRewardAd(AccountUtils.getUserId(), App.adType5Id, event.getKey());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = activity;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (front == activity) {
            front = null;
        }
    }
}
