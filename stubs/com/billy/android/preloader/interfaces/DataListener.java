// Stand-in for PreLoader (com.billy.android.preloader, not served by any registry here):
// receives the data, on the main thread.
package com.billy.android.preloader.interfaces;

public interface DataListener<DATA> {
    void onDataArrived(DATA data);
}
