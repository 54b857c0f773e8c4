/*
 * Unlock listener for the SDK. When an unlock flow begins, it confirms an ad-based unlock of the
 * drama, using the episode count from AccountUtils. It then passes the start and the end of the
 * flow on to an optional delegate.
 */
package com.belrobex.renren.ui.igo.duanju.utils;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.belrobex.renren.ui.AccountUtils;

import java.util.Map;

public class DefaultDramaUnlockListener implements IDJXDramaUnlockListener {
    private final int mode;
    private final IDJXDramaUnlockListener delegate;

    public DefaultDramaUnlockListener(int mode, IDJXDramaUnlockListener delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void unlockFlowStart(DJXDrama drama, UnlockCallback unlockCallback, Map<String, Object> extraMap) {
        // Confirmation comes before the delegate is told, so a delegate sees a flow already
        // confirmed with the ad method. drama must be non-null, since its id is read here.
        unlockCallback.onConfirm(new DJXDramaUnlockInfo(drama.id, AccountUtils.getVisitAdUnlockNumber(), DJXDramaUnlockMethod.METHOD_AD, false, "", false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT));

        if (delegate != null)
            delegate.unlockFlowStart(drama, unlockCallback, extraMap);
    }

    @Override
    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {

    }

    @Override
    public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> extraMap) {
        //   unlockFlowEnd类似一个回调，会在解锁流程结束以后调用（包括成功、失败情况）
        if (delegate != null)
            delegate.unlockFlowEnd(drama, status, extraMap);
    }
}
