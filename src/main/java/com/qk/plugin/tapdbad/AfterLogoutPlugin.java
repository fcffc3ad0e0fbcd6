/*
 * After logout, clears the user that TapTap events are tied to; params are ignored.
 */
package com.qk.plugin.tapdbad;

import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.taptap.sdk.core.TapTapEvent;

public class AfterLogoutPlugin implements IPlugin {
    
    private static final String TAG = "qk.plugin.tapdbad";
    
    @Override
    public void callPlugin(Object... params) {
        Log.d(TAG, "TapTapEvent.clearUser()");
        TapTapEvent.clearUser();
    }
}
