/*
 * Wraps another draw listener for the short-drama player. Each callback runs the base
 * implementation, writes a debug line through DemoLog, then forwards to the wrapped listener. The
 * wrapped listener may be null, and then only the base call and the log happen. Video completion
 * also counts completions and emits a named event carrying the SDK's extra data before forwarding.
 * createCustomView differs from the rest: when a wrapped listener exists it returns that
 * listener's view and skips the base method.
 */
package com.belrobex.renren.ui.igo.duanju.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.belrobex.renren.zwyt.EventEmit;

import java.util.List;
import java.util.Map;

public class DefaultDrawListener extends IDJXDrawListener {
    /**
     * Receives each callback after the base call and the log; null is accepted and is checked in
     * every method.
     */
    private final IDJXDrawListener delegate;
    /**
     * Package-private counter of completed videos for this wrapper instance; it starts at zero and
     * is read only in the completion log line.
     */
    int videoCompletionCount =0;
    public DefaultDrawListener(IDJXDrawListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Only one view can be returned, so the base implementation runs only when there is no wrapped
     * listener; otherwise the wrapped listener's result, which may be null, is returned as is.
     */
    @Override
    public View createCustomView(ViewGroup root, Map extraData) {
        DemoLog.logMessage("createCustomView: " + extraData);
        if (null != delegate) {
            return delegate.createCustomView(root, extraData);
        }
        return super.createCustomView(root, extraData);
    }

    @Override
    public void onChannelTabChange(int index) {
        super.onChannelTabChange(index);
        DemoLog.logMessage("onChannelTabChange: " + index);
        if (null != delegate) {
            delegate.onChannelTabChange(index);
        }
    }

    @Override
    public void onDJXClose() {
        super.onDJXClose();
        DemoLog.logMessage("onDJXClose: ");
        if (null != delegate) {
            delegate.onDJXClose();
        }
    }

    @Override
    public void onDJXPageChange(int index, Map extraData) {
        // The base call runs before the log and the forwarding, so the wrapped listener sees the
        // event last; every other callback except createCustomView keeps the same order.
        super.onDJXPageChange(index, extraData);
        DemoLog.logMessage("onDJXPageChange: " + index + ", " + extraData);
        if (null != delegate) {
            delegate.onDJXPageChange(index, extraData);
        }
    }

    @Override
    public void onDJXRefreshFinish() {
        super.onDJXRefreshFinish();
        DemoLog.logMessage("onDJXRefreshFinish: ");
        if (null != delegate) {
            delegate.onDJXRefreshFinish();
        }
    }

    @Override
    public void onDJXReportResult(boolean state, Map extraData) {
        super.onDJXReportResult(state, extraData);
        DemoLog.logMessage("onDJXReportResult: " + state + ", " + extraData);
        if (null != delegate) {
            delegate.onDJXReportResult(state, extraData);
        }
    }

    @Override
    public void onDJXRequestFail(int code, String message, Map extraData) {
        super.onDJXRequestFail(code, message, extraData);
        DemoLog.logMessage("onDJXRequestFail: " + code + ", " + message + ", " + extraData);
        if (null != delegate) {
            delegate.onDJXRequestFail(code, message, extraData);
        }
    }

    @Override
    public void onDJXRequestStart(Map extraData) {
        super.onDJXRequestStart(extraData);
        DemoLog.logMessage("onDJXRequestStart: " + extraData);
        if (null != delegate) {
            delegate.onDJXRequestStart(extraData);
        }
    }

    @Override
    public void onDJXRequestSuccess(List dramaList) {
        super.onDJXRequestSuccess(dramaList);
        DemoLog.logMessage("onDJXRequestSuccess: " + dramaList);
        if (null != delegate) {
            delegate.onDJXRequestSuccess(dramaList);
        }
    }

    @Override
    public void onDJXSeekTo(int sec, long totalSec) {
        super.onDJXSeekTo(sec, totalSec);
        DemoLog.logMessage("onDJXSeekTo: " + sec + ", " + totalSec);
        if (null != delegate) {
            delegate.onDJXSeekTo(sec, totalSec);
        }
    }

    @Override
    public void onDJXVideoCompletion(Map extraData) {
        super.onDJXVideoCompletion(extraData);
        // The count is logged before it is incremented, so the first completion logs 0 and the
        // third logs 2.
        DemoLog.logMessage("onDJXVideoCompletion: 短剧观看完毕"+videoCompletionCount);
        videoCompletionCount++;
        // A new EventEmit is created for each completion, and the event is emitted with the same
        // extra data map before the wrapped listener is called.
        new EventEmit().emit("短剧观看完毕", extraData);
        if (null != delegate) {
            delegate.onDJXVideoCompletion(extraData);
        }
    }

    @Override
    public void onDJXVideoContinue(Map extraData) {
        super.onDJXVideoContinue(extraData);
        DemoLog.logMessage("onDJXVideoContinue: " + extraData);
        if (null != delegate) {
            delegate.onDJXVideoContinue(extraData);
        }
    }

    @Override
    public void onDJXVideoOver(Map extraData) {
        super.onDJXVideoOver(extraData);
        DemoLog.logMessage("onDJXVideoOver: " + extraData);
        if (null != delegate) {
            delegate.onDJXVideoOver(extraData);
        }
    }

    @Override
    public void onDJXVideoPause(Map extraData) {
        super.onDJXVideoPause(extraData);
        DemoLog.logMessage("onDJXVideoPause: " + extraData);
        if (null != delegate) {
            delegate.onDJXVideoPause(extraData);
        }
    }

    @Override
    public void onDJXVideoPlay(Map extraData) {
        super.onDJXVideoPlay(extraData);
        DemoLog.logMessage("onDJXVideoPlay: " + extraData);
        if (null != delegate) {
            delegate.onDJXVideoPlay(extraData);
        }
    }

    @Override
    public void onDurationChange(long durationSeconds) {
        super.onDurationChange(durationSeconds);
        DemoLog.logMessage("onDurationChange: " + durationSeconds);
        if (null != delegate) {
            delegate.onDurationChange(durationSeconds);
        }
    }
}
