/*
 * Resolves the Application from the first param, accepting either an Activity or an Application
 * itself; null or empty params do nothing.
 */
package com.qk.plugin.tapdbad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;

/**
 * 游戏Application的onCreate的接入方法调用
 */
public class OnApplicationOnCreatePlugin implements IPlugin {

    private static final String TAG = "qk.plugin.tapdbad";

    @Override
    public void callPlugin(Object... params) {
        Log.d(TAG, "OnApplicationOnCreatePlugin");
        if (params != null && params.length > 0) {
            Object object = params[0];
            Application application = null;
            if (object instanceof Activity) {
                application = ((Activity) object).getApplication();
            } else {
                // Anything other than an Activity or an Application throws ClassCastException
                // here.
                application = (Application) object;
            }

        }
    }
}
