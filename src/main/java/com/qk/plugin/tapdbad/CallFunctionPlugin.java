/*
 * Dispatches a host function call by numeric type; only type 12091 is handled, and it logs a
 * custom TapTap event. params holds an Activity, an Integer type, and an Object[] whose first two
 * entries are the event name and a JSONObject.
 */
package com.qk.plugin.tapdbad;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.taptap.sdk.core.TapTapEvent;

import org.json.JSONObject;

public class CallFunctionPlugin implements IPlugin {
    private static final String TAG = "qk.plugin.tapdbad";
    private final int CALL_TAP_LOGEVENT = 12091;

    @Override
    public void callPlugin(Object... params) {
        // Any cast, index or null error is caught and logged, and the event is then skipped. This
        // includes a null entry reached by the toString loop.
        try {
            for (Object ob : params) {
                Log.d(TAG, "callPlugin: " + ob.toString());
            }

            Activity activity = (Activity) params[0];
            int functype = (int) params[1];
            Object[] paramsobjs = (Object[]) params[2];
            String eventName;
            if (functype == CALL_TAP_LOGEVENT) {
                eventName = (String) paramsobjs[0];
                JSONObject json = (JSONObject) paramsobjs[1];
                Log.d(TAG, "callPlugin: eventName == " + eventName);
                Log.d(TAG, "callPlugin: json == " + json);
                TapTapEvent.logEvent(eventName, json);
            }

        } catch (Exception e) {
            Log.e(TAG, "callPlugin: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
