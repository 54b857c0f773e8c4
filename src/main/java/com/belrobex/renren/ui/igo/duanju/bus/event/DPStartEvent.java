/*
 * Marker event that adds nothing to BusEvent.
 */
package com.belrobex.renren.ui.igo.duanju.bus.event;

import com.belrobex.renren.ui.igo.duanju.bus.BusEvent;

public class DPStartEvent extends BusEvent {

}
