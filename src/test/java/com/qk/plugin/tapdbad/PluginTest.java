/*
 * Calls each plug-in entry point the way the host does and checks two logs. Lines under the
 * TapTapSdk tag are treated as what was reported; lines under qk.plugin.tapdbad are the plug-in's
 * own. Configuration comes from properties loaded into AppConfig, and the user from the User
 * singleton, so each test sets what it depends on. The pay tests cover both paths: with
 * GC_debug_test=1 the purchase is reported at once. Otherwise a background check asks Connect
 * whether the order is paid and reports it only then.
 */
package com.qk.plugin.tapdbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The plug-in as its host calls it; what reached the analytics service is read from its stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private static final String PLUGIN_TAG = "qk.plugin.tapdbad";
    /**
     * Expected purchase line: the amount is the order's 12.34 times 100, and the order id,
     * currency and payment method are filled in per test.
     */
    private static final String PURCHASE = "logPurchasedEvent orderId=%s productName=gems amount=1234.0 currencyType=%s paymentMethod=%s properties={}";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void config(String properties) throws IOException {
        // Properties text in UTF-8; each test loads only the keys it depends on.
        AppConfig.getInstance().load(new ByteArrayInputStream(properties.getBytes(StandardCharsets.UTF_8)));
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> reported() {
        // Everything logged under TapTapSdk counts as reported.
        return messages("TapTapSdk");
    }

    /**
     * Sets the user on the User singleton, which AfterLoginPlugin reads.
     */
    private static UserInfo logIn(String uid) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        User.getInstance().setUserInfo(userInfo);
        return userInfo;
    }

    private void pay(UserInfo userInfo, String orderNo) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setAmount(12.34);
        orderInfo.setGoodsName("gems");
        new OnPayPlugin().callPlugin(activity, userInfo, orderInfo, new GameRoleInfo(), orderNo);
    }

    /** Waits for the polling thread's first check to log a message under tag that starts with prefix. */
    private static List<String> waitFor(String tag, String prefix) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, about ten seconds in all, before failing.
        for (int i = 0; i < 200; i++) {
            List<String> messages = messages(tag);
            for (String message : messages) {
                if (message.startsWith(prefix)) {
                    // Returns the whole list for the tag, not just the matching line.
                    return messages;
                }
            }
            Thread.sleep(50);
        }
        fail("not logged: " + prefix);
        return null;
    }

    @Test
    public void afterInitReportsConfiguredClientRegionAndOaid() throws Exception {
        config("tap_clientId=cid\ntap_clientToken=tok\ntap_channel=ch\ntap_regionCN=true\nchannel_oaid=oaid-1\n");
        new AfterInitPlugin().callPlugin(activity);
        // tap_regionCN=true gives region=0, and the channel_oaid value is passed on with setOAID
        // after init.
        assertEquals(Arrays.asList("init clientId=cid clientToken=tok region=0 disableReflectionOAID=true channel=ch"
                + " autoIAPEventEnabled=false overrideBuiltInParameters=false properties={} disableAutoLogDeviceLogin=false",
                "setOAID oaid-1"), reported());
    }

    @Test
    public void afterInitIsOverseasUnlessRegionIsExactlyTrueAndSetsNoEmptyOaid() throws Exception {
        // Only the exact lower-case true selects region 0; TRUE gives region=1.
        config("tap_regionCN=TRUE\n");
        new AfterInitPlugin().callPlugin(activity);
        // With no channel_oaid set, only the init line is logged and there is no setOAID.
        assertEquals(1, reported().size());
        assertTrue(reported().get(0).contains(" region=1 "));
    }

    @Test
    public void afterLoginSetsTheLoggedInUsersUid() {
        logIn("u42");
        new AfterLoginPlugin().callPlugin();
        assertEquals(Collections.singletonList("setUserId u42 {}"), reported());
    }

    @Test
    public void afterLoginWithoutUserOnlyLogsAnError() {
        // Cleared explicitly, since the User singleton may still hold an earlier test's user.
        User.getInstance().setUserInfo(null);
        new AfterLoginPlugin().callPlugin();
        assertTrue(reported().isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(PLUGIN_TAG);
        // The failure shows only as an ERROR in the plug-in's last log line.
        assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
    }

    @Test
    public void afterLogoutClearsTheUser() {
        new AfterLogoutPlugin().callPlugin();
        assertEquals(Collections.singletonList("clearUser"), reported());
    }

    @Test
    public void callFunctionLogsTheNamedEventForItsTypeOnly() throws Exception {
        JSONObject json = new JSONObject().put("level", 3);
        // Type 12091 logs the event named by params[0] with params[1] as its properties; type
        // 12092 logs nothing.
        new CallFunctionPlugin().callPlugin(activity, 12091, new Object[]{"level_up", json});
        new CallFunctionPlugin().callPlugin(activity, 12092, new Object[]{"other", json});
        assertEquals(Collections.singletonList("logEvent level_up {\"level\":3}"), reported());
    }

    @Test
    public void callFunctionCatchesABadParamsArray() {
        // A one-element params array is caught and logged as an error instead of being thrown.
        new CallFunctionPlugin().callPlugin(activity, 12091, new Object[]{"level_up"});
        assertTrue(reported().isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(PLUGIN_TAG);
        assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
    }

    @Test
    public void payInDebugReportsAtOnceInFenWithDefaultCurrency() throws Exception {
        // An empty tap_currencyType falls back to CNY, and channel_type 22 becomes the payment
        // method.
        config("GC_debug_test=1\ntap_currencyType=\nchannel_type=22\n");
        pay(logIn("u1"), "ORDER-DEBUG");
        assertEquals(Collections.singletonList(String.format(PURCHASE, "ORDER-DEBUG", "CNY", "22")), reported());
    }

    @Test
    public void payIsReportedByTheFirstCheckOnlyWhenTheServerSaysPaid() throws Exception {
        config("GC_debug_test=0\ntap_currencyType=USD\nchannel_type=9\n");
        pay(logIn("u1"), "ORDER-UNPAID");
        // Waits until the plug-in logs its check result; nothing is reported for an unpaid order.
        waitFor(PLUGIN_TAG, "result = ");
        assertTrue(reported().isEmpty());

        // Connect now answers paid for this order, so the next pay's check reports it with USD and
        // payment method 9.
        Connect.getInstance().markPaid("ORDER-PAID");
        pay(logIn("u1"), "ORDER-PAID");
        List<String> reported = waitFor("TapTapSdk", "logPurchasedEvent");
        assertEquals(Collections.singletonList(String.format(PURCHASE, "ORDER-PAID", "USD", "9")), reported);
    }

    @Test
    public void payWithoutUserInfoNeitherPollsNorReports() throws Exception {
        config("GC_debug_test=1\n");
        // With no user info the plug-in stops before reading the channel type, so no line mentions
        // channelType.
        pay(null, "ORDER-NO-USER");
        assertTrue(reported().isEmpty());
        assertFalse(messages(PLUGIN_TAG).toString().contains("channelType"));
    }

    @Test
    public void applicationCreateAndGameRoleAcceptTheHostsCall() {
        new OnApplicationOnCreatePlugin().callPlugin(activity);
        // Accepts both an Activity and the Application as its argument.
        new OnApplicationOnCreatePlugin().callPlugin(activity.getApplication());
        new SetGameRolePlugin().callPlugin(activity, new GameRoleInfo(), Boolean.TRUE);
        // Each plug-in logs its own class name once, and nothing is reported.
        assertEquals(Arrays.asList("OnApplicationOnCreatePlugin", "OnApplicationOnCreatePlugin", "SetGameRolePlugin"),
                messages(PLUGIN_TAG));
        assertTrue(reported().isEmpty());
    }
}
