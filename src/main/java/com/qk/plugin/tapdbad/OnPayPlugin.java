/*
 * Reports a completed purchase to TapTap. callPlugin unpacks the pay callback's positional params
 * and, when a user is present, starts a background thread. That thread polls the host server's
 * checkpaystatus endpoint for the order up to seven times. When the server reports pay_status 1,
 * the purchase is logged through callTapCharge and polling stops. A debug config flag also logs
 * the purchase immediately without waiting for the server. mActivity is written on each call and
 * read later by the polling thread, so a later call replaces the Activity an earlier poll uses.
 */
package com.qk.plugin.tapdbad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapPurchasedEvent;

import java.util.HashMap;

import org.json.JSONObject;

public class OnPayPlugin implements IPlugin {
    private static final String TAG = "qk.plugin.tapdbad";
    private static final boolean DEBUG = false;
    private static final int PAY_SUCCESS = 1000; // 订单成功

    public Activity mActivity = null;
    private Connect connect = Connect.getInstance();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    UserInfo userInfo;
    private OrderInfo orderInfo = null;

    @Override
    public void callPlugin(Object... params) {
        Log.d(TAG, "call OnPayPlugin");
        try {
            // Expected order is Activity, UserInfo, OrderInfo, GameRoleInfo, then the order ID
            // string. A wrong type or a short array is caught below, and nothing is reported.
            mActivity = (Activity) params[0];
            UserInfo userInfo = (UserInfo) params[1];
            orderInfo = (OrderInfo) params[2];
            GameRoleInfo gameRoleInfo = (GameRoleInfo) params[3];
            String sdkOrderID = (String) params[4];
            double price = orderInfo.getAmount();
            Log.d(TAG, "订单金额:" + price + " 元");
            Log.d(TAG, "OnPayPlugin userInfo====" + userInfo);

            if (userInfo != null) {
                int channelType = AppConfig.getInstance().getChannelType();
                Log.d(TAG, "channelType:" + channelType);
                // The channel type number becomes the payment string, so for example 3 becomes
                // "3".
                callPaySuccessForFiveTimes(userInfo.getUID(), gameRoleInfo.getServerID(), sdkOrderID, orderInfo.getGoodsName(), price, channelType + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callPaySuccessForFiveTimes(final String userId, final String serverId, final String sdkOrderID,
                                            final String productName,
                                            final double amount,
                                            final String payment) {
        // With GC_debug_test set to "1", the purchase is logged right away; the server poll below
        // still runs.
        String GC_debug = AppConfig.getInstance().getConfigValue("GC_debug_test");
        if (GC_debug.equals("1")) {
            callTapCharge(sdkOrderID, productName, amount, payment);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "订单号:" + sdkOrderID);
                Log.d(TAG, "查询使用的订单金额为:" + (float) amount + " 元");
                int tryCount = 0;
                // Attempts 1 to 5 are each followed by a 60 s wait, and attempts 6 and 7 by a 180
                // s wait. The seventh check therefore comes about 5×60 + 180 = 480 s after the
                // first.
                while (tryCount < 7) {
                    tryCount++;
                    Log.d(TAG, "tryCount=======" + tryCount);
                    try {
                        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                        paramsMap.put("order_no", sdkOrderID);
                        // The order number is the only request parameter. A failed API result just
                        // logs and moves on to the next wait.
                        ApiResult<JSONObject> returnData = connect.extramsNetApi(mActivity, "/v2/users/checkpaystatus", paramsMap);
                        Log.d(TAG, "完成:" + returnData.getResult());
                        if (returnData.getResult()) {
                            JSONObject result = returnData.getData();
                            // getString throws if pay_status is missing; the catch below logs it
                            // and the loop keeps retrying.
                            String payStatus = result.getString("pay_status");
                            Log.i(TAG, "result = " + result.toString());
                            if (payStatus.equalsIgnoreCase("1")) {
                                // Setting tryCount to PAY_SUCCESS (1000) ends the loop and skips
                                // the sleep below, since 1000 is not under 10.
                                tryCount = PAY_SUCCESS;
                                callTapCharge(sdkOrderID, productName, amount, payment);
                            }
                        } else {
                            Log.e(TAG, "error = " + returnData.getError());
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, ex.toString());
                        ExUtils.printThrowableInfo(ex);

                    }
                    if (tryCount < 10) {
                        if (tryCount <= 5) {
                            try {
                                Thread.sleep(60000);
                                continue;
                            } catch (Exception ex) {
                                // An interrupted 60 s sleep moves on to the next attempt early.
                                continue;
                            }
                        } else {
                            try {
                                Thread.sleep(180000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        }).start();
    }

    private void callTapCharge(String sdkOrderID, String productName, double amount, String payment) {
        // 上报tap扣款信息
        JSONObject extras = new JSONObject();
        // The currency falls back to CNY when tap_currencyType is empty or null.
        String tapCurrencyType = AppConfig.getInstance().getConfigValue("tap_currencyType");
        if (TextUtils.isEmpty(tapCurrencyType)) {
            tapCurrencyType = "CNY";
        }
        // The amount passes through Utiles.dealMoneyToFenWithDouble before reaching the event, and
        // the event carries an empty extras object.
        TapTapPurchasedEvent purchasedEvent = new TapTapPurchasedEvent(sdkOrderID, productName,
                Utiles.dealMoneyToFenWithDouble(amount), tapCurrencyType, payment, extras);

        Log.d(TAG, "callTapCharge: TapTapEvent.logPurchasedEvent " + purchasedEvent.toString());

        TapTapEvent.logPurchasedEvent(purchasedEvent);
    }
}
