/*
 * Stand-in for the host SDK's pay server, a billing stand-in: every order is unpaid, and only a
 * test's own call to markPaid makes one paid.
 */
package com.quicksdk.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Connect {
    private static final Connect instance = new Connect();

    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public static Connect getInstance() {
        return instance;
    }

    /** For tests only: the pay server answers this order as paid from now on. */
    public void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    public ApiResult<JSONObject> extramsNetApi(Context context, String path, HashMap<String, Object> params) {
        if (!"/v2/users/checkpaystatus".equals(path)) {
            return new ApiResult<>(false, null, "unknown path " + path);
        }
        try {
            String status = paidOrders.contains(String.valueOf(params.get("order_no"))) ? "1" : "0";
            return new ApiResult<>(true, new JSONObject().put("pay_status", status), null);
        } catch (JSONException e) {
            return new ApiResult<>(false, null, e.toString());
        }
    }
}
