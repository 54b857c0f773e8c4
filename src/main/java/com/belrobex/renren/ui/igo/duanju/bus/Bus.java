/*
 * Delivers each posted event, in order, to every listener registered on the one shared instance.
 */
package com.belrobex.renren.ui.igo.duanju.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The drama module's event bus: a posted event goes to every registered listener.
 */
public class Bus {
    private static final Bus INSTANCE = new Bus();
    /**
     * Copy-on-write, so a listener may register or unregister during post; the loop sees the list
     * as it was when it began.
     */
    private final List<IBusListener> listeners = new CopyOnWriteArrayList<>();

    public static Bus getInstance() {
        return INSTANCE;
    }

    public void register(IBusListener listener) {
        listeners.add(listener);
    }

    public void unregister(IBusListener listener) {
        listeners.remove(listener);
    }

    public void post(BusEvent event) {
        // Called before any listener, even when none are registered.
        event.markStarted();
        for (IBusListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
