/*
 * Checks each device-id client's Stub.asInterface and its calls against VendorIdService.
 * VendorIdService is a Binder built from a descriptor, an int, and the string and boolean the
 * calls are expected to return. Each test calls the client, then reads the transaction code and
 * arguments VendorIdService kept, so a wrong code or argument order fails. The last test checks
 * the three asInterface outcomes for every client. It also checks that the client throws again an
 * exception written into a reply.
 */
package com.pellalix.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.pellalix.oaid.coolpad.DeviceIdManager;
import com.pellalix.oaid.google.AdvertisingIdService;
import com.pellalix.oaid.heytap.OpenIdInterface;
import com.pellalix.oaid.samsung.DeviceIdService;
import com.pellalix.oaid.uodis.OpenDeviceIdentifier;
import com.pellalix.oaid.zui.DeviceidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import vendor.VendorIdService;

/** Each client through Stub.asInterface against a stand-in of its vendor's service. */
@RunWith(RobolectricTestRunner.class)
public class OaidTest {
    /**
     * Interface descriptors: a client's asInterface returns a local object only when it is
     * attached under exactly its descriptor.
     */
    private static final String COOLPAD = "com.coolpad.deviceidsupport.IDeviceIdManager";
    private static final String GOOGLE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final String HEYTAP = "com.heytap.openid.IOpenID";
    private static final String SAMSUNG = "com.samsung.android.deviceidservice.IDeviceIdService";
    private static final String UODIS = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    private static final String ZUI = "com.zui.deviceidservice.IDeviceidInterface";

    @Test
    public void coolpadQueryDeviceIdSendsThePackageNameAtCode2() throws Exception {
        VendorIdService service = new VendorIdService(COOLPAD, 0, "id-1", false);
        // The package name is the call's only argument and comes back as the recorded arguments.
        assertEquals("id-1", DeviceIdManager.Stub.asInterface(service).queryDeviceId("com.game"));
        assertEquals(2, service.lastCode);
        assertEquals(Collections.singletonList("com.game"), service.lastArgs);
    }

    @Test
    public void googleAdvertisingIdAtCode1AndLimitTrackingAsIntAtCode2() throws Exception {
        VendorIdService service = new VendorIdService(GOOGLE, 2, "ad-2", true);
        AdvertisingIdService client = AdvertisingIdService.Stub.asInterface(service);
        assertEquals("ad-2", client.getAdvertisingId());
        assertEquals(1, service.lastCode);
        // The false passed in is recorded as the transaction's one argument, and the reply reads
        // as true.
        assertTrue(client.isLimitAdTrackingEnabled(false));
        assertEquals(2, service.lastCode);
        assertEquals(Collections.singletonList(false), service.lastArgs);
    }

    @Test
    public void heytapOpenIdSendsItsThreeStringsInOrder() throws Exception {
        VendorIdService service = new VendorIdService(HEYTAP, 0, "open-3", false);
        // The three strings have to reach the service in call order.
        assertEquals("open-3", OpenIdInterface.Stub.asInterface(service).getOpenId("pkg", "sign", "OUID"));
        assertEquals(1, service.lastCode);
        assertEquals(Arrays.asList("pkg", "sign", "OUID"), service.lastArgs);
    }

    @Test
    public void samsungDeviceIdAtCode1() throws Exception {
        VendorIdService service = new VendorIdService(SAMSUNG, 0, "sam-4", false);
        assertEquals("sam-4", DeviceIdService.Stub.asInterface(service).getDeviceId());
        assertEquals(1, service.lastCode);
    }

    @Test
    public void uodisOaidAtCode1AndSupportedAtCode2() throws Exception {
        VendorIdService service = new VendorIdService(UODIS, 2, "oaid-5", false);
        OpenDeviceIdentifier client = OpenDeviceIdentifier.Stub.asInterface(service);
        assertEquals("oaid-5", client.getOaid());
        assertEquals(1, service.lastCode);
        // The reply's false comes back from isSupported, sent at code 2.
        assertFalse(client.isSupported());
        assertEquals(2, service.lastCode);
    }

    @Test
    public void zuiDeviceIdAtCode1AndEnabledAtCode3() throws Exception {
        VendorIdService service = new VendorIdService(ZUI, 3, "zui-6", true);
        DeviceidInterface client = DeviceidInterface.Stub.asInterface(service);
        assertEquals("zui-6", client.getDeviceId());
        assertEquals(1, service.lastCode);
        // isEnabled uses code 3, not 2.
        assertTrue(client.isEnabled());
        assertEquals(3, service.lastCode);
    }

    @Test
    public void asInterfaceGivesNullTheLocalServiceOrAProxyThatRethrowsTheServicesException() throws Exception {
        Object[][] clients = {{DeviceIdManager.class, COOLPAD}, {AdvertisingIdService.class, GOOGLE},
                {OpenIdInterface.class, HEYTAP}, {DeviceIdService.class, SAMSUNG},
                {OpenDeviceIdentifier.class, UODIS}, {DeviceidInterface.class, ZUI}};
        for (Object[] client : clients) {
            Class<?> type = (Class<?>) client[0];
            // Each client's Stub is its nested class, found by name through reflection.
            Method asInterface = Class.forName(type.getName() + "$Stub").getMethod("asInterface", IBinder.class);
            // A null binder gives a null client.
            assertNull(asInterface.invoke(null, (Object) null));

            Binder local = new Binder();
            // A dynamic proxy of the client interface whose every method, asBinder included,
            // returns local.
            IInterface service = (IInterface) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> local);
            // attachInterface stores the proxy under the descriptor, so queryLocalInterface on
            // local finds it and asInterface returns it unchanged.
            local.attachInterface(service, (String) client[1]);
            assertSame(service, asInterface.invoke(null, local));

            // A Binder with nothing attached has no local interface, so asInterface wraps it, and
            // the wrapper's asBinder gives it back.
            Binder remote = new Binder();
            assertSame(remote, ((IInterface) asInterface.invoke(null, remote)).asBinder());
        }

        Binder failing = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // writeException puts the exception into the reply, and the client rethrows it
                // with its message when it reads the reply.
                reply.writeException(new SecurityException("denied"));
                return true;
            }
        };
        try {
            // fail runs only if the call returns normally.
            DeviceIdService.Stub.asInterface(failing).getDeviceId();
            fail();
        } catch (SecurityException e) {
            assertEquals("denied", e.getMessage());
        }
    }
}
