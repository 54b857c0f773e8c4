/*
 * Event carrying, in its public started flag, whether the DJX SDK started.
 */
package com.belrobex.renren.ui.igo.duanju.bus.event;

import com.belrobex.renren.ui.igo.duanju.bus.BusEvent;

public class DJXStartEvent extends BusEvent {

    public boolean started;

    public DJXStartEvent(boolean started) {
        this.started = started;
    }
}
