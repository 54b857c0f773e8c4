/*
 * Handles the confirm dialog shared by logout and cache clearing, choosing the action by the
 * dialog title. On confirm, the logout title ends the server session and then logs out locally.
 * Any other title clears the app and browser caches and schedules a size refresh one second later.
 * The dialog is dismissed whether or not it was confirmed.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Context;
import android.os.Handler;

import com.just.agentweb.AgentWebConfig;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.utils.dialog.HintBtnDialog;

class MySettingActivity$11 implements HintBtnDialog.OnButtonClicked {
    final MySettingActivity activity;
    final String title;
    final Context context;

    MySettingActivity$11(MySettingActivity  activity, String title, Context context) {
        this.activity = activity;
        this.title = title;
        this.context = context;
    }

    @Override
    public void onResult(boolean confirm, HintBtnDialog dialog) {
        if (confirm) {

            // The match is exact, so any change to the logout button's title sends it down the
            // cache branch.
            if ("确定退出吗？".equals(title)) {
                // The server ends the session before the app logs out.
                activity.presenter.logout();

                // 退出账号
                AccountUtils.logout(activity);
            } else {

                WhaleStorage.INSTANCE.clearCache(context);
                //清除内置浏览器的缓存
                AgentWebConfig.clearDiskCache(context);

                //过一会再去查询缓存
                new Handler().postDelayed(new MySettingActivity$11$1(this), 1000);
            }
        }
        dialog.dismiss();
    }
}
