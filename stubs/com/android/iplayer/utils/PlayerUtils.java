// Stand-in for iPlayer (com.android.iplayer, not served by any registry here):
// time formatting.
package com.android.iplayer.utils;

import java.util.Locale;

public final class PlayerUtils {
    private static final PlayerUtils INSTANCE = new PlayerUtils();

    private PlayerUtils() {
    }

    public static PlayerUtils getInstance() {
        return INSTANCE;
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour up. */
    public String stringForAudioTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
