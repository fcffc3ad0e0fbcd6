/*
 * Reads the role-update callback's positional params as an Activity, a GameRoleInfo and a Boolean
 * flag; a param of another type throws ClassCastException.
 */
package com.qk.plugin.tapdbad;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.plugin.IPlugin;

public class SetGameRolePlugin implements IPlugin {

    private static final String TAG = "qk.plugin.tapdbad";

    @Override
    public void callPlugin(Object... params) {
        Log.d(TAG, "SetGameRolePlugin");
        Activity activity = (Activity) params[0];
        GameRoleInfo gameRoleInfo= (GameRoleInfo) params[1];
        Boolean isCreateRole= (Boolean) params[2];
    }
}
