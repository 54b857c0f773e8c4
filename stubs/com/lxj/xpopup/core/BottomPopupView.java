// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup, not served by any registry here): a popup
// shown at the bottom of the window, across its width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int popupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    boolean fullWidth() {
        return true;
    }
}
