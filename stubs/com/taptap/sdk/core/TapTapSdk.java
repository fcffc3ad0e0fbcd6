/*
 * Stand-in for the analytics service's entry point: it reports nothing anywhere and logs, under
 * the tag TapTapSdk, what the plug-in gave it.
 */
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

public class TapTapSdk {
    static final String TAG = "TapTapSdk";

    public static void init(Context context, TapTapSdkOptions sdkOptions, TapTapEventOptions eventOptions) {
        Log.i(TAG, "init " + sdkOptions + " " + eventOptions);
    }
}
