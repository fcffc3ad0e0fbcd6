/*
 * Binder proxy for a remote device-ID service with two calls: getDeviceId under code 1 returns a
 * string, and isEnabled under code 3 returns a boolean. asInterface prefers an in-process
 * implementation registered under the descriptor and otherwise wraps the binder in a Proxy. The
 * Proxy marshals only the interface token, transacts synchronously and reads the reply after
 * checking for a remote exception.
 */
package com.pellalix.oaid.zui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceidInterface extends IInterface {
    abstract class Stub extends Binder implements DeviceidInterface {
        public static DeviceidInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iInterface != null && iInterface instanceof DeviceidInterface) {
                return (DeviceidInterface) iInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements DeviceidInterface {
            public static DeviceidInterface defaultImpl;
            /**
             * The binder every call is sent through, and the one asBinder returns.
             */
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
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Code FIRST_CALL_TRANSACTION, which is 1.
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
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

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // FIRST_CALL_TRANSACTION + 2 = 3. Code 2 is not sent by this proxy, so the
                    // numbers must follow the service's numbering rather than this file's method
                    // order.
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isEnabled();
                    }
                    _reply.readException();
                    // A non-zero int from the reply maps to true, and zero maps to false.
                    _result = _reply.readInt() != 0;
                } finally {
                    // Recycled in finally, so both Parcels are released whether the call returns,
                    // falls back or throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }

        public static DeviceidInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    String getDeviceId() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
