// Stand-in for the short-drama SDK (not served by any registry here): IDJXDrawListener, events of the drama feed
// widget. All no-ops here; the plain stand-in has no feed widget that raises them.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDJXDrawListener {

    public View createCustomView(ViewGroup parent, Map<String, Object> extraData) {
        return null;
    }

    public void onChannelTabChange(int index) {
    }

    public void onDJXClose() {
    }

    public void onDJXPageChange(int index, Map<String, Object> extraData) {
    }

    public void onDJXRefreshFinish() {
    }

    public void onDJXReportResult(boolean success, Map<String, Object> extraData) {
    }

    public void onDJXRequestFail(int code, String message, Map<String, Object> extraData) {
    }

    public void onDJXRequestStart(Map<String, Object> extraData) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> dataList) {
    }

    public void onDJXSeekTo(int position, long duration) {
    }

    public void onDJXVideoCompletion(Map<String, Object> extraData) {
    }

    public void onDJXVideoContinue(Map<String, Object> extraData) {
    }

    public void onDJXVideoOver(Map<String, Object> extraData) {
    }

    public void onDJXVideoPause(Map<String, Object> extraData) {
    }

    public void onDJXVideoPlay(Map<String, Object> extraData) {
    }

    public void onDurationChange(long duration) {
    }
}
