// Stand-in for DLNA-Cast (com.android.cast.dlna, not served by any registry here):
// told when a search finds a renderer or loses one.
package com.android.cast.dlna.dmc

import org.fourthline.cling.model.meta.Device

interface OnDeviceRegistryListener {
    fun onDeviceAdded(device: Device<*, *, *>) {}

    fun onDeviceRemoved(device: Device<*, *, *>) {}
}
