// Stand-in for Cling (org.fourthline.cling, not served by any registry here):
// a UPnP service of a device (the app uses it as a type argument only).
package org.fourthline.cling.model.meta;

public abstract class Service<D, S> {
}
