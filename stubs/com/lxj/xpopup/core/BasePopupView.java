// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by any registry here): the popup
// inflates getImplLayoutId() into itself, calls onCreate() once, and shows itself in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private boolean created;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height cap of the content in px; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, after the content view is inflated. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** The popup's content view; null before the first show. */
    public View getPopupImplView() {
        return created && getChildCount() > 0 ? getChildAt(0) : null;
    }


    /** Gravity of the popup in the window. */
    int popupGravity() {
        return Gravity.CENTER;
    }

    /** Whether the popup spans the window's width. */
    boolean fullWidth() {
        return false;
    }

    public BasePopupView show() {
        if (dialog != null) {
            return this;
        }
        if (!created) {
            // a popup without a layout has built its content in code
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
            }
            created = true;
            onCreate();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(popupGravity());
            window.setLayout(fullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(d -> {
            dialog = null;
            onDismiss();
        });
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxHeight();
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
