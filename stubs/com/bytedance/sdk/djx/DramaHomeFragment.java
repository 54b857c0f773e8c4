// Stand-in for the short-drama SDK (not served by any registry here): the drama home widget's fragment: a plain
// list of the dramas; a tap goes to the IDJXDramaHomeListener.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the SDK's drama home page, this shows only text rows (title, type, episode count), with
 * no covers and no playback.
 */
public class DramaHomeFragment extends Fragment {
    private DJXWidgetDramaHomeParams params;

    void setParams(DJXWidgetDramaHomeParams params) {
        this.params = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        for (final DJXDrama drama : DramaStore.get().list(null)) {
            TextView item = new TextView(inflater.getContext());
            item.setPadding(32, 24, 32, 24);
            item.setTextSize(16);
            item.setText(drama.title + " · " + drama.type + " · " + drama.total + "集");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params != null && params.listener != null) {
                        Map<String, Object> extra = new HashMap<>();
                        extra.put("id", drama.id);
                        params.listener.onItemClick(drama, extra);
                    }
                }
            });
            list.addView(item);
        }
        return scroll;
    }
}
