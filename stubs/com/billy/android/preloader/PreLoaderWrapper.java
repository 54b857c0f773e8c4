// Stand-in for PreLoader (com.billy.android.preloader, not served by any registry here):
// one preload: the loader runs on a background thread; the listener gets the data on the main
// thread once it is loaded and listenData() has been called, in whichever order they happen.
package com.billy.android.preloader;

import android.os.Handler;
import android.os.Looper;

import com.billy.android.preloader.interfaces.DataListener;
import com.billy.android.preloader.interfaces.DataLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreLoaderWrapper<E> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DataLoader<E> loader;
    private DataListener<E> listener;
    private boolean listening;
    private boolean loaded;
    private boolean destroyed;
    private E data;
    private int generation;

    PreLoaderWrapper(DataLoader<E> loader, DataListener<E> listener) {
        this.loader = loader;
        this.listener = listener;
    }

    /** Starts loading (or loading again). */
    boolean preLoad() {
        if (destroyed) {
            return false;
        }
        final int run = ++generation;
        loaded = false;
        EXECUTOR.execute(() -> {
            final E result = loader.loadData();
            mainHandler.post(() -> {
                if (run != generation || destroyed) {
                    return;
                }
                data = result;
                loaded = true;
                deliver();
            });
        });
        return true;
    }

    /** From now on the listener gets the data: at once if it is loaded, else when it is. */
    public boolean listenData() {
        if (destroyed) {
            return false;
        }
        listening = true;
        deliver();
        return true;
    }

    /** Loads again; the listener gets the new data. */
    public boolean refresh() {
        return preLoad();
    }

    /** Ends the preload: no more data reaches the listener. */
    public boolean destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
        return true;
    }

    private void deliver() {
        if (listening && loaded && listener != null) {
            listener.onDataArrived(data);
        }
    }
}
