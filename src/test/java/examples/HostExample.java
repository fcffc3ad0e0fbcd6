/*
 * Runs the plug-in's event classes against the host SDK stubs in one Robolectric test. The channel
 * configuration and the logged-in user go into the AppConfig and User singletons before any
 * plug-in call. Each event class is then made fresh and called once, in the host's order, with the
 * params of its event. Nothing is asserted; the logged lines are the output.
 */
package examples;

import android.app.Activity;

import com.qk.plugin.tapdbad.AfterInitPlugin;
import com.qk.plugin.tapdbad.AfterLoginPlugin;
import com.qk.plugin.tapdbad.AfterLogoutPlugin;
import com.qk.plugin.tapdbad.CallFunctionPlugin;
import com.qk.plugin.tapdbad.OnApplicationOnCreatePlugin;
import com.qk.plugin.tapdbad.OnPayPlugin;
import com.qk.plugin.tapdbad.SetGameRolePlugin;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/**
 * Does the host's part: loads the channel configuration, logs a user in and calls the plug-in in
 * the host's order. The log lines tagged TapTapSdk are what reached the analytics service.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // The leading slash resolves the path from the classpath root, and try-with-resources
        // closes the stream once it has been read.
        try (InputStream in = HostExample.class.getResourceAsStream("/examples/channel.properties")) {
            AppConfig.getInstance().load(in);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo userInfo = new UserInfo();
        userInfo.setUID("10001");
        User.getInstance().setUserInfo(userInfo);
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID("1");
        roleInfo.setGameRoleID("20001");
        roleInfo.setGameRoleName("hero");
        // The level goes in through setGameUserLevel, and GameRoleInfo hands the same field back
        // from getGameRoleLevel.
        roleInfo.setGameUserLevel("10");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setAmount(12.34);
        orderInfo.setGoodsName("60 gems");

        new OnApplicationOnCreatePlugin().callPlugin(activity.getApplication());
        new AfterInitPlugin().callPlugin(activity);
        new AfterLoginPlugin().callPlugin();
        new SetGameRolePlugin().callPlugin(activity, roleInfo, true);
        // The Connect stub answers pay_status 0 for every order until markPaid is called for it,
        // and this run never calls markPaid, so SDK-ORDER-0001 is checked as unpaid.
        new OnPayPlugin().callPlugin(activity, userInfo, orderInfo, roleInfo, "SDK-ORDER-0001");
        // The event name and its JSON properties are passed as one Object array after 12091.
        new CallFunctionPlugin().callPlugin(activity, 12091, new Object[]{"level_up", new JSONObject().put("level", 11)});
        new AfterLogoutPlugin().callPlugin();
        // The pay check polls on its own thread: give its first check time to print.
        Thread.sleep(1000);
    }
}
