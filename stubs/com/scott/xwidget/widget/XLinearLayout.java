// Stand-in for XLinearLayout of XWidget (com.scott.xwidget, not served by any registry here): the
// app uses it only as a LinearLayout (visibility, clicks), so it is a plain LinearLayout.
package com.scott.xwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XLinearLayout extends LinearLayout {

    public XLinearLayout(Context context) {
        super(context);
    }

    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
