/*
 * Writes plain text to the system clipboard through the Context it was built with, replacing the
 * current primary clip.
 */
package com.belrobex.renren.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardHelper {
    /**
     * Held for the helper's whole lifetime, so an Activity passed in stays reachable as long as
     * the helper does.
     */
    private final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only the text changes between calls.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
