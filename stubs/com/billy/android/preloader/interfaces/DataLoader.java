// Stand-in for PreLoader (com.billy.android.preloader, not served by any registry here):
// produces the data, on a background thread.
package com.billy.android.preloader.interfaces;

public interface DataLoader<DATA> {
    DATA loadData();
}
