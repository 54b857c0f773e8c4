// Stand-in for the short-drama SDK (not served by any registry here): IDJXDramaHomeListener, events of the drama home widget.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {

    public void onItemClick(DJXDrama drama, Map<String, Object> extraMap) {
    }
}
