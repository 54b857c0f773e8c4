// Stand-in for DLNA-Cast (com.android.cast.dlna, not served by any registry here):
// told when a renderer is connected or disconnected.
package com.android.cast.dlna.dmc.control

import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.Service

interface OnDeviceControlListener {
    fun onConnected(device: Device<*, out Service<*, *>, *>) {}

    fun onDisconnected(device: Device<*, out Service<*, *>, *>) {}
}
