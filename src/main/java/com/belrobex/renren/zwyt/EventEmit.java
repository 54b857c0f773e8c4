package com.belrobex.renren.zwyt;

import com.belrobex.renren.ui.MessageEventBus;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Posts a keyed event with its data to the app's event bus.
 */
public class EventEmit {
    public void emit(String key, Map data) {
        EventBus.getDefault().post(new MessageEventBus(key, data));
    }
}
