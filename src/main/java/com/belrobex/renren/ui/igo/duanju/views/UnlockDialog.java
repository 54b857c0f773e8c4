/*
 * Shows a centred, full-width unlock prompt for a drama episode, with a close icon, an
 * unlock-by-ad button and an embedded feed ad. Views are looked up in onCreate, and bindDrama
 * fills in the episode text and starts the ad load. Either button dismisses the dialog before
 * calling the listener registered through setClickListeners.
 */
package com.belrobex.renren.ui.igo.duanju.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.igo.duanju.DramaDetailActivity;
import com.belrobex.renren.v2.widget.ad.FeedAdView;

public class UnlockDialog extends Dialog {
    private View.OnClickListener adClickListener;
    private View.OnClickListener closeClickListener;
    private TextView titleView;
    private TextView contentView;
    private TextView moneyView;
    private View unlockAdButton;

    private FeedAdView adView;

    public UnlockDialog(Activity activity) {
        super(activity, R.style.media_BottomDialog);
    }

    /**
     * Dismisses first, then calls the optional close listener; a back-press cancel does not pass
     * through here, since only outside touches are disabled.
     */
    private void onCloseClick(View v) {
        dismiss();
        if (closeClickListener != null) {
            closeClickListener.onClick(v);
        }
    }

    private void onAdButtonClick(View v) {
        dismiss();
        if (adClickListener != null) {
            adClickListener.onClick(v);
        }
    }

    /**
     * Relies on onCreate having run, which Dialog does on the first show or create; before that
     * the text views are null. A drama titled X at index 3 gives X-第3集, and the unlock count is
     * read from a static field of DramaDetailActivity at call time.
     */
    public void bindDrama(DJXDrama drama, Activity activity) {
        titleView.setText(drama.title + "-第" + drama.index + "集");
        contentView.setText("看广告免费解锁【"+ DramaDetailActivity.unlockCount +"集】剧情");

        if (adView != null){
            adView.loadAd(App.feedAdId);
        }


    }

    /**
     * Either listener may be null; returning this lets the call be chained after the constructor.
     */
    public UnlockDialog setClickListeners(View.OnClickListener adClickListener, View.OnClickListener closeClickListener) {
        this.adClickListener = adClickListener;
        this.closeClickListener = closeClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_unlock);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_unlock_close).setOnClickListener(this::onCloseClick);
        unlockAdButton = findViewById(R.id.btn_unlock_by_ad);
        unlockAdButton.setOnClickListener(this::onAdButtonClick);
        titleView = findViewById(R.id.tv_dj_title);
        contentView = findViewById(R.id.tv_dj_con);
        moneyView = findViewById(R.id.tv_money);
        adView = findViewById(R.id.ad_view);
    }

    /**
     * Window attributes are set after super.show, once the window exists; clearing the decor
     * padding together with MATCH_PARENT width lets the dialog span the screen width.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }
}
