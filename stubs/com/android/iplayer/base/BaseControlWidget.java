// Stand-in for iPlayer (com.android.iplayer, not served by any registry here):
// a widget laid over the player: it inflates getLayoutId(), then initViews() runs; the player tells
// it its state, the screen orientation and its end.
package com.android.iplayer.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.android.iplayer.model.PlayerState;

public abstract class BaseControlWidget extends FrameLayout {

    public BaseControlWidget(Context context) {
        super(context);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void onPlayerState(PlayerState state, String message) {
    }

    /** direction: 0 portrait, 1 landscape (full screen). */
    public void onOrientation(int direction) {
    }

    public void onDestroy() {
    }
}
