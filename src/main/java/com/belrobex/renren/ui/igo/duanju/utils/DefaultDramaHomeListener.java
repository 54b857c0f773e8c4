/*
 * Home-page listener given to the SDK. It forwards item clicks, with the drama and the extra map,
 * to an optional delegate and ignores them when the delegate is null.
 */
package com.belrobex.renren.ui.igo.duanju.utils;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public class DefaultDramaHomeListener extends IDJXDramaHomeListener {
    private final IDJXDramaHomeListener delegate;

    public DefaultDramaHomeListener(IDJXDramaHomeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(DJXDrama drama, Map<String, Object> extraMap) {
        if (delegate != null) delegate.onItemClick(drama, extraMap);
    }
}
