package com.belrobex.renren.ui.callback;

/**
 * Told of a message a web page sent through the JavaScript bridge.
 */
public interface JsInterfaceListener {
    void onJsMessage(String key, String message);
}
