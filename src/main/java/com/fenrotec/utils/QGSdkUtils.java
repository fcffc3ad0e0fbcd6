/*
 * Looks up resources by their R-style name, and opens the configured customer link through an
 * ACTION_VIEW intent.
 */
package com.fenrotec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrotec.entity.QGUserInfo;

public final class QGSdkUtils {

    /**
     * The id of a resource named as in code, "R.type.name", in the app's package; 0 when there is none.
     */
    public static int getResId(Context context, String name) {
        // Splits on literal dots: "R.drawable.qg_cust_float" gives type drawable and name
        // qg_cust_float, and the first part is ignored.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    /**
     * Opens the customer service page, with the user's uid when a user is logged in.
     */
    public static void showCust(Activity activity, QGUserInfo userInfo, boolean fromFloatView) {
        Uri.Builder uri = Uri.parse(activity.getString(getResId(activity, "R.string.qg_cust_url"))).buildUpon();
        if (userInfo != null) {
            // appendQueryParameter encodes the uid and adds it after any query the configured link
            // already has.
            uri.appendQueryParameter("uid", userInfo.getUid());
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
    }
}
