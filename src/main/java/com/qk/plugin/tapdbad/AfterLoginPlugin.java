/*
 * After login, takes the current user from the User singleton rather than from params. It reports
 * the user's UID to TapTap as the user ID with an empty property object; when there is no user, it
 * only logs an error.
 */
package com.qk.plugin.tapdbad;

import android.util.Log;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.IPlugin;
import com.taptap.sdk.core.TapTapEvent;

import org.json.JSONObject;

public class AfterLoginPlugin implements IPlugin {

    private static final String TAG = "qk.plugin.tapdbad";

    @Override
    public void callPlugin(Object... params) {
        Log.d(TAG, "AfterLoginPlugin");
        UserInfo userInfo = User.getInstance().getUserInfo();
        Log.d(TAG, "AfterLoginPlugin userInfo====" + userInfo);

        if (userInfo != null) {
            Log.d(TAG, "TapTapEvent.setUserId ==== " + userInfo.getUID());
            TapTapEvent.setUserId(userInfo.getUID(), new JSONObject());
        } else {
            Log.e(TAG, "AfterLoginPlugin: userInfo is null or application is null");
        }
    }
}
