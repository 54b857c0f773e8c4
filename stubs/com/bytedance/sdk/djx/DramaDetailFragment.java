// Stand-in for the short-drama SDK (not served by any registry here): the drama player's fragment: a plain view
// showing the drama title and "第N集". Episodes past the free limit (DJXDramaDetailConfig.freeSet)
// that are not yet unlocked run the unlock flow through the app's IDJXDramaUnlockListener:
// unlockFlowStart -> the app confirms with DJXDramaUnlockInfo -> (MODE_SPECIFIC) showCustomAd, the
// app reports the reward -> the episodes unlock and play -> unlockFlowEnd (status null on success).
// Each episode played is recorded in the watch history.
package com.bytedance.sdk.djx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the SDK's drama player, which plays the episode's video, this fragment plays nothing: an
 * episode shows only as the drama title and a "第N集" label.
 */
public class DramaDetailFragment extends Fragment {
    private DJXWidgetDramaDetailParams params;
    private TextView titleView;
    private TextView episodeView;
    /** The episode shown (1-based), 0 before the first. */
    private int current;
    private long positionMillis;
    private UnlockFlow flow;

    void setParams(DJXWidgetDramaDetailParams params) {
        this.params = params;
        positionMillis = params.currentDuration;
    }

    private DJXDrama drama() {
        return params == null ? null : DramaStore.get().find(params.id);
    }

    private DJXDramaDetailConfig config() {
        return params == null ? null : params.detailConfig;
    }

    private static Map<String, Object> extraMap(DJXDrama d, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", d.id);
        map.put("title", d.title);
        map.put("index", index);
        map.put("total", d.total);
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        episodeView = new TextView(context);
        episodeView.setTextColor(Color.WHITE);
        episodeView.setTextSize(16);
        box.addView(titleView);
        box.addView(episodeView);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        DJXDrama d = drama();
        titleView.setText(d != null ? d.title : "");
        DJXDramaDetailConfig config = config();
        IDJXDramaListener listener = config != null ? config.listener : null;
        if (d != null && listener != null) {
            View custom = listener.createCustomView(root, extraMap(d, Math.max(current > 0 ? current : params.index, 1)));
            if (custom != null) root.addView(custom);
        }
        render();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (current == 0 && params != null) {
            final int start = params.index;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (current == 0) go(start);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
        episodeView = null;
    }

    private void render() {
        if (episodeView != null && current > 0) episodeView.setText("第" + current + "集");
    }

    /** Switches to an episode (clamped to 1..total); a locked one runs the unlock flow first. */
    void go(int index) {
        DJXDrama d = drama();
        if (d == null) return;
        int i = Math.max(1, Math.min(index, Math.max(d.total, 1)));
        DJXDramaDetailConfig config = config();
        boolean locked = config != null
                && i > Math.max(config.freeSet, DramaStore.get().unlockedUpTo(d.id));
        if (!locked) {
            play(d, i);
            return;
        }
        IDJXDramaUnlockListener listener = config.unlockListener;
        if (listener == null) {
            DramaStore.get().unlock(d.id, i);
            play(d, i);
            return;
        }
        flow = new UnlockFlow(d, i, listener, config.mode);
        listener.unlockFlowStart(flow.shown, flow, flow.extra);
    }

    private void play(DJXDrama d, int index) {
        if (current != 0 && index != current) positionMillis = 0;
        current = index;
        DramaStore.get().recordHistory(d.id, index);
        render();
    }

    /**
     * Only stores the position, which play() resets to 0 on a switch to another episode; with no
     * video here nothing seeks, unlike the SDK's player.
     */
    void seekTo(long millis) {
        positionMillis = Math.max(0, millis);
    }

    /** A plain list of the episodes; picking one switches to it. */
    void openGallery() {
        DJXDrama d = drama();
        Context context = getContext();
        if (d == null || context == null) return;
        String[] items = new String[Math.max(d.total, 1)];
        for (int i = 0; i < items.length; i++) items[i] = "第" + (i + 1) + "集";
        new AlertDialog.Builder(context)
                .setTitle(d.title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        go(which + 1);
                    }
                })
                .show();
    }

    /** One unlock flow for one locked episode; the first decisive answer ends it. */
    private final class UnlockFlow implements IDJXDramaUnlockListener.UnlockCallback,
            IDJXDramaUnlockListener.CustomAdCallback {
        final DJXDrama drama;
        final DJXDrama shown;
        final int index;
        final IDJXDramaUnlockListener listener;
        final DJXDramaUnlockAdMode mode;
        final Map<String, Object> extra;
        DJXDramaUnlockInfo info;
        boolean ended;

        UnlockFlow(DJXDrama drama, int index, IDJXDramaUnlockListener listener, DJXDramaUnlockAdMode mode) {
            this.drama = drama;
            this.shown = DramaStore.copy(drama, index);
            this.index = index;
            this.listener = listener;
            this.mode = mode;
            this.extra = extraMap(drama, index);
        }

        @Override
        public void onConfirm(DJXDramaUnlockInfo unlockInfo) {
            if (ended || info != null) return;
            info = unlockInfo;
            if (unlockInfo == null || unlockInfo.isCancelUnlock()) {
                end(IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL);
            } else if (mode == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
                listener.showCustomAd(shown, this);
            } else {
                unlock();
            }
        }

        @Override
        public void onShow(String adId) {
        }

        @Override
        public void onRewardVerify(DJXRewardAdResult result) {
            if (ended || info == null) return;
            if (result != null && result.verify) {
                unlock();
            } else {
                end(IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED);
            }
        }

        @Override
        public void onError() {
            if (!ended) end(IDJXDramaUnlockListener.UnlockErrorStatus.AD_ERROR);
        }

        private void unlock() {
            DramaStore.get().unlock(drama.id, index + Math.max(info.getLockSet(), 1) - 1);
            ended = true;
            if (flow == this) play(drama, index);
            listener.unlockFlowEnd(shown, null, extra);
        }

        private void end(IDJXDramaUnlockListener.UnlockErrorStatus status) {
            ended = true;
            listener.unlockFlowEnd(shown, status, extra);
        }
    }
}
