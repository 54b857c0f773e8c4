// Stand-in for iPlayer (com.android.iplayer, not served by any registry here):
// the controller holding the widgets laid over a VideoPlayer.
package com.android.iplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.iplayer.base.BaseControlWidget;

public class VideoController extends FrameLayout {

    public VideoController(Context context) {
        super(context);
    }

    public void addControllerWidget(BaseControlWidget... widgets) {
        for (BaseControlWidget widget : widgets) {
            addView(widget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
