/*
 * Contract through which receivers get a BusEvent or a subclass.
 */
package com.belrobex.renren.ui.igo.duanju.bus;

public interface IBusListener {
    void onEvent(BusEvent event);
}
