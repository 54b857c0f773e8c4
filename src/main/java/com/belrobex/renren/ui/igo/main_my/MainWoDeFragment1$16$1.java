/*
 * Runs one second after the cache-clear confirmation and re-reads the cache directory size into
 * the fragment's label.
 */
package com.belrobex.renren.ui.igo.main_my;

class MainWoDeFragment1$16$1 implements Runnable {
    final MainWoDeFragment1$16 listener;

    MainWoDeFragment1$16$1(MainWoDeFragment1$16 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MainWoDeFragment1.refreshFileSize(this.listener.fragment, this.listener.context);
    }
}
