// Stand-in for the short-drama SDK (not served by any registry here): IDJXWidget, a widget made by DJXSdk.factory().
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Switches to episode index (1-based); a locked episode starts the unlock flow. */
    void setCurrentDramaIndex(int index);

    void seekTo(long millis);

    void openDramaGallery();
}
