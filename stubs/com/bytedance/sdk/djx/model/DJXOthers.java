// Stand-in for the short-drama SDK (not served by any registry here): DJXOthers, the extra data of a request result (the app reads none).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
