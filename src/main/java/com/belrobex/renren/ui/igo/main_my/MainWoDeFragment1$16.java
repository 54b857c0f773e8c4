/*
 * Handles the buttons of the confirm dialog the fragment shows both for logging out and for
 * clearing the cache, and tells the two apart only by the title it was created with. On confirm
 * with the logout title, it calls checkLogin on the presenter and then logs out. On any other
 * title, it clears the app storage and web disk caches, then posts MainWoDeFragment1$16$1 to show
 * the new size a second later.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.content.Context;
import android.os.Handler;

import com.just.agentweb.AgentWebConfig;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.request.MainWoDePresenter;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.utils.dialog.HintBtnDialog2;

class MainWoDeFragment1$16 implements HintBtnDialog2.OnButtonClicked {
    final MainWoDeFragment1 fragment;
    final String title;
    final Context context;

    MainWoDeFragment1$16(MainWoDeFragment1 fragment, String title, Context context) {
        this.fragment = fragment;
        this.title = title;
        this.context = context;
    }

    // Logs out for the logout prompt; otherwise clears the caches and refreshes the shown size.
    @Override
    public void onResult(boolean confirm, HintBtnDialog2 dialog) {
        // Only the confirm button acts, and either button dismisses the dialog.
        if (confirm) {
            // The title must equal the logout prompt text exactly; the cache prompt passes "提示",
            // so it takes the else branch.
            if ("确定要退出登录么？".equals(this.title)) {
                ((MainWoDePresenter) this.fragment.presenter).checkLogin();
                AccountUtils.logout(this.fragment.getActivity());
            } else {
                WhaleStorage.INSTANCE.clearCache(this.context);
                AgentWebConfig.clearDiskCache(this.context);
                new Handler().postDelayed(new MainWoDeFragment1$16$1(this), 1000L);
            }
        }
        dialog.dismiss();
    }
}
