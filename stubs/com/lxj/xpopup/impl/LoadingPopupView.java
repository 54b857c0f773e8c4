// Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup, not served by any registry here): a
// centred spinner with an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    private final TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        // The content is built in code here, unlike XPopup's LoadingPopupView, which inflates a
        // layout. getImplLayoutId() stays 0, so show() inflates nothing.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);
        addView(layout);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

}
