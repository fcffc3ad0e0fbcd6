/*
 * Calls each vendor's device-ID interface through a VendorIdService Binder inside the test
 * process, so the Stub and proxy code runs with no vendor service on the device. Each service is
 * built with the descriptor its interface must send, the transaction code it answers with its
 * flag, the ID and the flag. Every answer is printed rather than asserted.
 */
package examples;

import com.pellalix.oaid.coolpad.DeviceIdManager;
import com.pellalix.oaid.google.AdvertisingIdService;
import com.pellalix.oaid.heytap.OpenIdInterface;
import com.pellalix.oaid.samsung.DeviceIdService;
import com.pellalix.oaid.uodis.OpenDeviceIdentifier;
import com.pellalix.oaid.zui.DeviceidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.VendorIdService;

/**
 * Plays the caller of the library: it binds (here, makes the stand-in of each vendor's service),
 * hands the binder to Stub.asInterface and calls the interface.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidExample {

    @Test
    public void run() throws Exception {
        // If this descriptor differs from the token the proxy writes, enforceInterface in
        // onTransact throws SecurityException; flagCode 0 is below Binder.FIRST_CALL_TRANSACTION,
        // so every call here gets the ID back.
        DeviceIdManager coolpad = DeviceIdManager.Stub.asInterface(
                new VendorIdService("com.coolpad.deviceidsupport.IDeviceIdManager", 0, "coolpad-id-1", false));
        System.out.println("coolpad queryDeviceId: " + coolpad.queryDeviceId("com.example.game"));

        // With flagCode 2, a transaction with code 2 reads its boolean argument as an int and
        // answers true; every other code answers ad-id-2.
        AdvertisingIdService google = AdvertisingIdService.Stub.asInterface(
                new VendorIdService("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 2, "ad-id-2", true));
        System.out.println("google getAdvertisingId: " + google.getAdvertisingId());
        System.out.println("google isLimitAdTrackingEnabled: " + google.isLimitAdTrackingEnabled(true));

        OpenIdInterface heytap = OpenIdInterface.Stub.asInterface(
                new VendorIdService("com.heytap.openid.IOpenID", 0, "open-id-3", false));
        // The three string arguments are read into lastArgs, and open-id-3 is the reply because
        // flagCode 0 matches no call.
        System.out.println("heytap getOpenId: " + heytap.getOpenId("com.example.game", "sign", "OUID"));

        DeviceIdService samsung = DeviceIdService.Stub.asInterface(
                new VendorIdService("com.samsung.android.deviceidservice.IDeviceIdService", 0, "samsung-id-4", false));
        System.out.println("samsung getDeviceId: " + samsung.getDeviceId());

        OpenDeviceIdentifier uodis = OpenDeviceIdentifier.Stub.asInterface(
                new VendorIdService("com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 2, "oaid-5", true));
        System.out.println("uodis getOaid: " + uodis.getOaid());
        System.out.println("uodis isSupported: " + uodis.isSupported());

        DeviceidInterface zui = DeviceidInterface.Stub.asInterface(
                new VendorIdService("com.zui.deviceidservice.IDeviceidInterface", 3, "zui-id-6", false));
        System.out.println("zui getDeviceId: " + zui.getDeviceId());
        System.out.println("zui isEnabled: " + zui.isEnabled());
    }
}
