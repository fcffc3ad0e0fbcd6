/*
 * Binder proxy for a remote device-ID service exposing one no-argument call that returns a string.
 * asInterface returns an in-process implementation when the binder has one under the descriptor.
 * Otherwise it returns a Proxy that writes only the interface token, transacts with code 1 and
 * reads the reply.
 */
package com.pellalix.oaid.samsung;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    abstract class Stub extends Binder implements DeviceIdService {
        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null) return null;
            // A null binder gives null rather than a Proxy, so callers must check before calling
            // getDeviceId.
            IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iInterface != null && iInterface instanceof DeviceIdService) {
                return (DeviceIdService) iInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements DeviceIdService {
            public static DeviceIdService defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    // The call goes to the fallback only when transact returns false and a
                    // fallback is set; with no fallback set, the reply is still read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycling here covers the fallback return and exceptions alike.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public static DeviceIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    String getDeviceId() throws RemoteException;
}
