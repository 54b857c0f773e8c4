// Stand-in for the short-drama SDK (not served by any registry here): IDJXDramaListener, events of a drama player.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {

    /** A view laid over the player (extraData holds the drama's "title", "id", "index"); null for none. */
    public View createCustomView(ViewGroup parent, Map<String, Object> extraData) {
        return null;
    }
}
