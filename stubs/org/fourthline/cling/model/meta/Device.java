// Stand-in for Cling (org.fourthline.cling, not served by any registry here):
// a UPnP device: its identity and details (the app uses it as Device<*, *, *>).
package org.fourthline.cling.model.meta;

public class Device<DI extends DeviceIdentity, D, S> {
    private final DI identity;
    private final DeviceDetails details;

    public Device(DI identity, DeviceDetails details) {
        this.identity = identity;
        this.details = details;
    }

    public DI getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
