/*
 * Client-side Binder glue for a remote device-ID service. asInterface wraps an IBinder: it returns
 * the local object when the service lives in this process, and otherwise a Proxy that turns each
 * call into Parcels. queryDeviceId sends a package name and reads back one string.
 */
package com.pellalix.oaid.coolpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdManager extends IInterface {
    abstract class Stub extends Binder implements DeviceIdManager {
        /**
         * A null binder yields null. queryLocalInterface only matches a binder registered in this
         * process under the same descriptor, so a binder from another process gets a new Proxy.
         */
        public static DeviceIdManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
            if (iInterface != null && iInterface instanceof DeviceIdManager) {
                return (DeviceIdManager) iInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements DeviceIdManager {
            /**
             * Fallback implementation, consulted only when transact returns false.
             */
            public static DeviceIdManager defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public String queryDeviceId(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token and the code FIRST_CALL_TRANSACTION + 1, which is 2, must match
                    // what the service expects; otherwise the call is rejected or reaches another
                    // method.
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    _data.writeString(packageName);
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryDeviceId(packageName);
                    }
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read. The finally block recycles both Parcels on every path, that throw
                    // included.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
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

        public static DeviceIdManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    String queryDeviceId(String packageName) throws RemoteException;
}
