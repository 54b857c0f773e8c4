// Stand-in for the short-drama SDK (not served by any registry here): DJXUser, the signed-in user (the app reads nothing from it).
package com.bytedance.sdk.djx.model;

public class DJXUser {
}
