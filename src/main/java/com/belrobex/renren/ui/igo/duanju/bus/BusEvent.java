/*
 * Base event type with an enabled flag and timing fields; toString prints start time minus queue
 * time.
 */
package com.belrobex.renren.ui.igo.duanju.bus;

import java.util.Locale;

public class BusEvent {

    private boolean enabled = true;

    private long queueTime = 0;

    private long startTime = 0;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only the first call stamps startTime; later calls keep it.
     */
    void markStarted() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", startTime - queueTime);
    }
}
