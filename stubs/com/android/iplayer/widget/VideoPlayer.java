// Stand-in for iPlayer (com.android.iplayer, not served by any registry here):
// a player view that decodes nothing: it keeps the data source, the state and a position clock
// (advancing at the set speed while playing) and reports each state to its controller's widgets.
package com.android.iplayer.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.iplayer.base.BaseControlWidget;
import com.android.iplayer.controller.VideoController;
import com.android.iplayer.model.PlayerState;

public class VideoPlayer extends FrameLayout {
    private VideoController controller;
    private String dataSource;
    private PlayerState state = PlayerState.STATE_RESET;
    private long basePosition;
    private long playingSince;
    private float speed = 1f;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(VideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void prepareToPlay() {
        basePosition = 0;
        setState(PlayerState.STATE_PREPARE, null);
        setState(PlayerState.STATE_START, null);
    }

    public void pause() {
        if (isPlaying()) {
            setState(PlayerState.STATE_PAUSE, null);
        }
    }

    public void resume() {
        if (state == PlayerState.STATE_PAUSE || state == PlayerState.STATE_ON_PAUSE) {
            setState(PlayerState.STATE_PLAY, null);
        }
    }

    /** The host's onPause: the player pauses itself. */
    public void onPause() {
        if (isPlaying()) {
            setState(PlayerState.STATE_ON_PAUSE, null);
        }
    }

    /** The host's onResume: a player paused by onPause plays on. */
    public void onResume() {
        if (state == PlayerState.STATE_ON_PAUSE) {
            setState(PlayerState.STATE_ON_PLAY, null);
        }
    }

    public boolean isPlaying() {
        return state == PlayerState.STATE_START || state == PlayerState.STATE_PLAY
                || state == PlayerState.STATE_ON_PLAY;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public long getCurrentPosition() {
        if (isPlaying()) {
            return basePosition + (long) ((SystemClock.uptimeMillis() - playingSince) * speed);
        }
        return basePosition;
    }

    /** Nothing is decoded, so the length is not known. */
    public long getDuration() {
        return 0;
    }

    public void seekTo(long msec) {
        basePosition = Math.max(0, msec);
        playingSince = SystemClock.uptimeMillis();
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    /** Full screen: the widgets are told orientation 1 (the activity itself is not turned). */
    public void startFullScreen() {
        tellOrientation(1);
    }

    /** Back from full screen: the widgets are told orientation 0. */
    public void quitFullScreen() {
        tellOrientation(0);
    }

    private void tellOrientation(int orientation) {
        for (BaseControlWidget widget : widgets()) {
            widget.onOrientation(orientation);
        }
    }

    public void onReset() {
        basePosition = 0;
        setState(PlayerState.STATE_RESET, null);
    }

    public void onDestroy() {
        basePosition = getCurrentPosition();
        setState(PlayerState.STATE_DESTROY, null);
        for (BaseControlWidget widget : widgets()) {
            widget.onDestroy();
        }
    }

    private void setState(PlayerState newState, String message) {
        basePosition = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        state = newState;
        for (BaseControlWidget widget : widgets()) {
            widget.onPlayerState(newState, message);
        }
    }

    private java.util.List<BaseControlWidget> widgets() {
        java.util.List<BaseControlWidget> list = new java.util.ArrayList<>();
        if (controller != null) {
            for (int i = 0; i < controller.getChildCount(); i++) {
                View child = controller.getChildAt(i);
                if (child instanceof BaseControlWidget) {
                    list.add((BaseControlWidget) child);
                }
            }
        }
        return list;
    }
}
