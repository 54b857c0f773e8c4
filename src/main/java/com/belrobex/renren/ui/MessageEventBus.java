package com.belrobex.renren.ui;

/**
 * An app event on EventBus: a key naming what happened and its payload.
 */
public class MessageEventBus {
    private final String key;
    private final Object payload;

    public MessageEventBus(String key, Object payload) {
        this.key = key;
        this.payload = payload;
    }

    public String getKey() {
        return key;
    }

    public Object getPayload() {
        return payload;
    }
}
