// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup, not served by any registry here): a popup
// placed at the window's top left corner (the app sets no offsets).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    int popupGravity() {
        return Gravity.TOP | Gravity.START;
    }
}
