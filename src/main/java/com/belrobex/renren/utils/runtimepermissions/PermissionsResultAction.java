package com.belrobex.renren.utils.runtimepermissions;

/**
 * The outcome of a permission request: onGranted when all are held, else onDenied with one that
 * is not.
 */
public abstract class PermissionsResultAction {
    public boolean onGranted() {
        return false;
    }

    public abstract void onDenied(String permission);

    public boolean shouldShowRationale() {
        return false;
    }
}
