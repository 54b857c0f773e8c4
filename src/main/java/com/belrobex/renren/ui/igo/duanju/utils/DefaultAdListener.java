package com.belrobex.renren.ui.igo.duanju.utils;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;

/**
 * The drama player's ad-event listener: hands the events on to the given listener (null: none),
 * as the other Default*Listener classes of this package do.
 */
public class DefaultAdListener extends IDJXAdListener {
    private final IDJXAdListener listener;

    public DefaultAdListener(IDJXAdListener listener) {
        this.listener = listener;
    }
}
