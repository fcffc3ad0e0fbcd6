/*
 * Binder proxy for a remote open-device-identifier service offering two calls: getOaid returns a
 * string under code 1, and isSupported returns a boolean under code 2. asInterface returns a
 * same-process implementation if one is registered under the descriptor, and otherwise a Proxy.
 * Each Proxy call writes the interface token, transacts synchronously with flags 0, rethrows any
 * remote exception and recycles both Parcels.
 */
package com.pellalix.oaid.uodis;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifier extends IInterface {
    abstract class Stub extends Binder implements OpenDeviceIdentifier {
        public static OpenDeviceIdentifier asInterface(IBinder binder) {
            // A null binder returns null. An in-process object is returned only if it also
            // implements this interface; otherwise the binder is wrapped.
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (iInterface != null && iInterface instanceof OpenDeviceIdentifier)
                return (OpenDeviceIdentifier) iInterface;
            return new Proxy(binder);
        }

        private static class Proxy implements OpenDeviceIdentifier {
            /**
             * Shared across all Proxy instances and consulted only when a transaction is not
             * handled.
             */
            public static OpenDeviceIdentifier defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // This call uses code 2 and getOaid uses code 1. These numbers, not the
                    // declaration order below, decide which remote method runs.
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupported();
                    }
                    _reply.readException();
                    // The service replies with an int: any non-zero value means supported, and
                    // zero means not.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }
                    _reply.readException();
                    // readString may yield null if the service wrote a null string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        public static OpenDeviceIdentifier getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;
}
