// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry here):
// a request reports what the Android permission state already holds (what the host granted is
// granted); nothing is asked of the user. As on Android 11 and later, a permission denied again
// after an earlier denial in the same app is reported as "don't ask again".
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class XXPermissions {
    private static final Map<Context, Set<String>> DENIED_BEFORE = new WeakHashMap<>();
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            Set<String> deniedBefore = DENIED_BEFORE.computeIfAbsent(context.getApplicationContext(), app -> new HashSet<>());
            boolean doNotAskAgain = deniedBefore.containsAll(denied);
            deniedBefore.addAll(denied);
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : Arrays.asList(permissions)) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
