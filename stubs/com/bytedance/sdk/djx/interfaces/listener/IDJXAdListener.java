// Stand-in for the short-drama SDK (not served by any registry here): the ad-event listener of a drama player
// (DJXDramaDetailConfig.adListener); the plain player shows no ads of its own, so it has no events.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
