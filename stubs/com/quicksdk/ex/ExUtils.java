/*
 * Stand-in for the host SDK's exception helper.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
    private static final String TAG = "quicksdk";

    public static void printThrowableInfo(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
