// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry here):
// the outcome of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; allGranted: whether every asked permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: those denied; doNotAskAgain: whether the user asked never to be asked again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
