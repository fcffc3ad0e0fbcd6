/*
 * Stand-in for the analytics service's event calls: each logs, under the tag TapTapSdk, what it
 * was given.
 */
package com.taptap.sdk.core;

import android.util.Log;

import org.json.JSONObject;

public class TapTapEvent {

    public static void setOAID(String oaid) {
        Log.i(TapTapSdk.TAG, "setOAID " + oaid);
    }

    public static void setUserId(String userId, JSONObject properties) {
        Log.i(TapTapSdk.TAG, "setUserId " + userId + " " + properties);
    }

    public static void clearUser() {
        Log.i(TapTapSdk.TAG, "clearUser");
    }

    public static void logEvent(String eventName, JSONObject properties) {
        Log.i(TapTapSdk.TAG, "logEvent " + eventName + " " + properties);
    }

    public static void logPurchasedEvent(TapTapPurchasedEvent event) {
        Log.i(TapTapSdk.TAG, "logPurchasedEvent " + event);
    }
}
