/*
 * Shows discovered Cling UPnP devices, one per row, with each device's friendly name and its UDN
 * identifier string.
 */
package com.belrobex.renren.v2.ui.video.pop.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListAdapter
import org.fourthline.cling.model.meta.Device

class TvDeviceAdapter : BaseListAdapter<Device<*, *, *>>(R.layout.item_tv_devices) {

    override fun convert(holder: BaseViewHolder, item: Device<*, *, *>) {
        // The safe calls pass null to setText when details or identity is missing.
        holder.setText(R.id.tv_name, item.details?.friendlyName)
            .setText(R.id.tv_deviceId, item.identity?.udn?.identifierString)
    }

}
