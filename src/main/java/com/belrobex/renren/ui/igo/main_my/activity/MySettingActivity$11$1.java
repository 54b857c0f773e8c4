/*
 * Delayed task that re-reads and displays the cache size using the activity and context held by
 * the dialog callback.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

//过一会再去查询缓存
class MySettingActivity$11$1 implements Runnable {
    final MySettingActivity$11 outer;

    MySettingActivity$11$1(MySettingActivity$11 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MySettingActivity.refreshCacheSize(outer.activity, outer.context);
    }
}
