// Stand-in for DLNA-Cast (com.android.cast.dlna, not served by any registry here):
// binding the cast service searches the network; here the search finds one plain stand-in
// renderer, which keeps the media it is handed (the last URI and title, logged as a TV shows what it
// plays) and reports success, or refuses a blank URI. Listeners are told on the main thread.
package com.android.cast.dlna.dmc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.cast.dlna.dmc.control.DeviceControl
import com.android.cast.dlna.dmc.control.OnDeviceControlListener
import com.android.cast.dlna.dmc.control.ServiceActionCallback
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.DeviceDetails
import org.fourthline.cling.model.meta.DeviceIdentity
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.model.types.UDN

object DLNACastManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<OnDeviceRegistryListener>()
    private val devices = mutableListOf<Device<*, *, *>>()
    private val controlListeners = mutableMapOf<Device<*, *, *>, OnDeviceControlListener>()
    private val standInRenderer: Device<DeviceIdentity, Device<*, *, *>, Service<*, *>> =
        Device(DeviceIdentity(UDN("uuid:00000000-0000-0000-0000-000000000001")), DeviceDetails("Stand-in Renderer"))

    /** The URI and title the stand-in renderer was last handed, or null before any. */
    var rendererUri: String? = null
        private set
    var rendererTitle: String? = null
        private set

    fun bindCastService(context: Context) {
        search()
    }

    fun unbindCastService(context: Context) {
        val lost = devices.toList()
        devices.clear()
        lost.forEach { device -> listeners.toList().forEach { it.onDeviceRemoved(device) } }
    }

    fun registerDeviceListener(listener: OnDeviceRegistryListener) {
        if (listener in listeners) return
        listeners.add(listener)
        devices.toList().forEach { listener.onDeviceAdded(it) }
    }

    fun unregisterListener(listener: OnDeviceRegistryListener) {
        listeners.remove(listener)
    }

    fun search() {
        mainHandler.post {
            if (standInRenderer !in devices) {
                devices.add(standInRenderer)
                listeners.toList().forEach { it.onDeviceAdded(standInRenderer) }
            }
        }
    }

    fun connectDevice(device: Device<*, *, *>, listener: OnDeviceControlListener): DeviceControl {
        controlListeners[device] = listener
        @Suppress("UNCHECKED_CAST")
        mainHandler.post { listener.onConnected(device as Device<*, out Service<*, *>, *>) }
        return object : DeviceControl {
            override fun setAVTransportURI(uri: String, title: String, callback: ServiceActionCallback<Unit>?) {
                mainHandler.post {
                    if (uri.isBlank()) {
                        callback?.onFailure("投屏失败：地址为空")
                        return@post
                    }
                    rendererUri = uri
                    rendererTitle = title
                    Log.i("DLNACastManager", "Stand-in Renderer plays $title: $uri")
                    callback?.onSuccess(Unit)
                }
            }
        }
    }

    fun disconnectDevice(device: Device<*, *, *>) {
        val listener = controlListeners.remove(device) ?: return
        @Suppress("UNCHECKED_CAST")
        mainHandler.post { listener.onDisconnected(device as Device<*, out Service<*, *>, *>) }
    }
}
