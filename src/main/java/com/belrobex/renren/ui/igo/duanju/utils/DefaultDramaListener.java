package com.belrobex.renren.ui.igo.duanju.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;

import java.util.Map;

/**
 * The drama player's event listener: the default behaviour plus the given listener's (null: the
 * default only).
 */
public class DefaultDramaListener extends IDJXDramaListener {
    private final IDJXDramaListener listener;

    public DefaultDramaListener(IDJXDramaListener listener) {
        this.listener = listener;
    }

    @Override
    public View createCustomView(ViewGroup parent, Map<String, Object> extraData) {
        return listener != null ? listener.createCustomView(parent, extraData) : super.createCustomView(parent, extraData);
    }
}
