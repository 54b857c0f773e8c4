/*
 * Runtime permission checks built on one shared helper that lists which permissions in an array a
 * context does not yet hold. hasAllPermissions applies the helper to the permissions the app's
 * manifest declares, read from the package manager. requestPermissionsIfNecessaryForResult applies
 * it to a given array, opens the system request for the missing ones, and reports to the
 * PermissionsResultAction right away, before the user has answered.
 */
package com.belrobex.renren.utils.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks the system for the missing ones.
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /** Whether every permission the manifest asks for is held. */
    public boolean hasAllPermissions(Context context, Activity activity) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // When the manifest requests no permissions the array is null, and that counts as all
            // permissions held.
            return info.requestedPermissions == null || missing(activity, info.requestedPermissions).isEmpty();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks for those of permissions not held; the action hears the state as it is now. */
    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        // Every call uses request code 1. onDenied receives only the first missing permission, in
        // the order of the array.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        action.onDenied(missing.get(0));
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
