/*
 * Runs after the host SDK initialises. It reads TapTap settings from AppConfig, builds event and
 * SDK options, and initialises TapTapSdk with the Activity passed first in params. It then
 * optionally supplies an OAID from configuration. Reflection-based OAID lookup is turned off in
 * the options, so the configured channel_oaid is the only OAID this code hands over, and it is set
 * after init.
 */
package com.qk.plugin.tapdbad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

import org.json.JSONObject;

public class AfterInitPlugin implements IPlugin {

    private static final String TAG = "qk.plugin.tapdbad";

    @Override
    public void callPlugin(Object... params) {
        Log.d(TAG, "AfterInitPlugin");
        Activity activity = (Activity) params[0];
        String clientId = AppConfig.getInstance().getConfigValue("tap_clientId");
        String clientToken = AppConfig.getInstance().getConfigValue("tap_clientToken");
        String channel = AppConfig.getInstance().getConfigValue("tap_channel");
        String tap_regionCN = AppConfig.getInstance().getConfigValue("tap_regionCN");

        // 0: China region, 1: overseas region
        int region = 0;
        // Only the exact string "true" selects region 0; "TRUE", "false" or an empty value all
        // give 1.
        if (!tap_regionCN.equals("true")){
            region = 1;
        }

        Log.d(TAG, "callPlugin: clientId == "+clientId);
        // Masks the token with *** when it is non-empty; an empty token is printed as is.
        Log.d(TAG, "callPlugin: clientToken == "+(TextUtils.isEmpty(clientToken) ? clientToken : "***"));
        Log.d(TAG, "callPlugin: channel == "+channel);
        Log.d(TAG, "callPlugin: tap_regionCN == "+tap_regionCN);

        TapTapEventOptions eventOptions = TapTapEventOptions
                .builder()
                .channel(channel)//设置渠道包渠道参数
                .autoIAPEventEnabled(false)
                .overrideBuiltInParameters(false)
                .properties(new JSONObject())
                .disableAutoLogDeviceLogin(false)
                .build();


        TapTapSdkOptions tapSdkOptions = new TapTapSdkOptions(clientId, clientToken, region);
        tapSdkOptions.setDisableReflectionOAID(true);

        // Init runs before the OAID is applied; an empty channel_oaid leaves the OAID unset.
        TapTapSdk.init(activity, tapSdkOptions, eventOptions);

        String channel_oaid = AppConfig.getInstance().getConfigValue("channel_oaid");
        Log.d(TAG, "callPlugin: channel_oaid == "+channel_oaid);
        if (!TextUtils.isEmpty(channel_oaid)){
            TapTapEvent.setOAID(channel_oaid);
        }
    }
}
