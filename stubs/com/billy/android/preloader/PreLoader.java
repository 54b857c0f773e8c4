// Stand-in for PreLoader (com.billy.android.preloader, not served by any registry here):
// starts a preload.
package com.billy.android.preloader;

import com.billy.android.preloader.interfaces.DataListener;
import com.billy.android.preloader.interfaces.DataLoader;

public final class PreLoader {

    private PreLoader() {
    }

    /** Starts loading now; the listener gets the data once listenData() has been called. */
    public static <E> PreLoaderWrapper<E> preLoad(DataLoader<E> loader, DataListener<E> listener) {
        PreLoaderWrapper<E> wrapper = new PreLoaderWrapper<>(loader, listener);
        wrapper.preLoad();
        return wrapper;
    }
}
