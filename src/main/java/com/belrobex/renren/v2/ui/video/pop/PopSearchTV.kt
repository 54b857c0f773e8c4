/*
 * Shows a bottom sheet that lists the DLNA renderers found while it is open and casts one episode
 * to the device the user taps. onShow registers this popup as the device listener and binds the
 * cast service, and onDeviceAdded and onDeviceRemoved then add and remove rows in deviceAdapter,
 * which onCreate must already have set. A tap connects through connectDevice; once connected, play
 * sends the episode URL and title. Success closes the sheet, and onDismiss unregisters, unbinds
 * and disconnects.
 */
package com.belrobex.renren.v2.ui.video.pop

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.OnDeviceRegistryListener
import com.android.cast.dlna.dmc.control.DeviceControl
import com.android.cast.dlna.dmc.control.OnDeviceControlListener
import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.desi.loan.kilat.pro.money.utils.DialogUtils
import com.desi.loan.kilat.pro.money.utils.ToastUtils
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.belrobex.renren.R
import com.belrobex.renren.databinding.PopSearchTvBinding
import com.belrobex.renren.zwyt.UIUtils
import com.belrobex.renren.v2.ext.dp
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp
import com.belrobex.renren.v2.ui.video.pop.adapter.TvDeviceAdapter
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.Service

class PopSearchTV(context: Context, private val episode: MovieDetailResp.Episode, private val title: String) :
    BottomPopupView(context), OnDeviceRegistryListener {

    /**
     * Every use goes through safe calls, so if the binding is null the views are simply left
     * unset.
     */
    private val vb: PopSearchTvBinding? by PopViewBindingProperty<PopSearchTvBinding> {
        PopSearchTvBinding.bind(it.popupImplView)
    }
    private lateinit var deviceAdapter: TvDeviceAdapter
    private lateinit var deviceControl: DeviceControl
    /**
     * Only onConnected sets this. onDismiss reads it to decide whether there is a device to
     * disconnect.
     */
    private var selectedDevice: Device<*, *, *>? = null
    /**
     * Created on the first tap, so a sheet that is closed without a tap never builds the loading
     * dialog.
     */
    private val loading: LoadingPopupView by lazy {
        DialogUtils.createLoading(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_search_tv
    }


    override fun getMaxHeight(): Int {
        // The same height is given to scrollView in onCreate, so the scroll area and the sheet cap
        // agree; for example, if the screen height is 2400 and 220.dp() yields 660, both become
        // 1740.
        return UIUtils.getScreenHeight(context) - 220.dp()
    }

    override fun onCreate() {
        super.onCreate()
        vb?.scrollView?.run {
            // The cast assumes scrollView sits in a LinearLayout; any other parent would throw a
            // ClassCastException here.
            layoutParams =
                (this.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        height =
                            UIUtils.getScreenHeight(context) - 220.dp()
                    }
        }
        vb?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // deviceAdapter is assigned only when the binding has a recyclerView; onDeviceAdded and onDeviceRemoved use it and
        // would throw if it stayed unset.
        vb?.recyclerView?.let {
            deviceAdapter = TvDeviceAdapter().apply {
                setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                    (adapter.getItem(position) as Device<*, *, *>?)?.run {
                        connectDevice(
                            this
                        )
                    }
                })
            }
            it.adapter = deviceAdapter
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Undoes the two calls made in onShow; disconnectDevice runs only when a device had connected.
        DLNACastManager.unregisterListener(this)
        DLNACastManager.unbindCastService(context)
        selectedDevice?.run {
            DLNACastManager.disconnectDevice(this)
        }
    }

    override fun onShow() {
        super.onShow()
        DLNACastManager.registerDeviceListener(this)
        DLNACastManager.bindCastService(context)
    }

    private fun connectDevice(device: Device<*, *, *>) {
        loading.show()
        // Each tap replaces deviceControl; selectedDevice changes only once onConnected fires.
        deviceControl = DLNACastManager.connectDevice(device, object : OnDeviceControlListener {
            // device connected: remember it and start casting the episode
            override fun onConnected(device: Device<*, out Service<*, *>, *>) {
                selectedDevice = device
                play()
            }

            // Left empty, so a disconnect does not clear selectedDevice; onDismiss still calls
            // disconnectDevice on it.
            override fun onDisconnected(device: Device<*, out Service<*, *>, *>) {
            }
        })
    }

    private fun play() {
        XLogUtils.log("deviceControl:" + episode.playUrl)
        // A null playUrl is sent as an empty string, so the device still receives the call and the
        // callback still fires.
        deviceControl.setAVTransportURI(
            episode.playUrl ?: "",
            title,
            object : ServiceActionCallback<Unit> {
                // Both outcomes call loading.dismiss(), pairing the loading.show() from connectDevice.
                override fun onFailure(msg: String) {
                    loading.dismiss()
                    ToastUtils.show(msg)
                }

                override fun onSuccess(result: Unit) {
                    loading.dismiss()
                    ToastUtils.show(context.getString(R.string.tv_play_success))
                    // Closing the sheet leads to onDismiss, which unregisters the listener and
                    // disconnects selectedDevice.
                    dismiss()
                }
            }
        )
    }

    override fun onDeviceAdded(device: Device<*, *, *>) {
        super.onDeviceAdded(device)
        // Appends without checking for duplicates, so each onDeviceAdded call adds one row.
        deviceAdapter.addData(device)
    }

    override fun onDeviceRemoved(device: Device<*, *, *>) {
        super.onDeviceRemoved(device)
        // Removes the row that holds this same device object; the popup does not check for a
        // device that was never added.
        deviceAdapter.remove(device)
    }
}
