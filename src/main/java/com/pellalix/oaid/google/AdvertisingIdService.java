/*
 * Binder proxy for an advertising-ID service reached across processes. asInterface returns the
 * in-process implementation when one is registered under the descriptor, and otherwise a Proxy.
 * The Proxy writes the interface token and arguments into a Parcel, transacts, and reads the
 * reply. The two calls share this pattern and differ only in transaction code and payload: code 1
 * returns the ID string, and code 2 takes and returns a boolean.
 */
package com.pellalix.oaid.google;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    abstract class Stub extends Binder implements AdvertisingIdService {
        public static AdvertisingIdService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (iInterface != null && iInterface instanceof AdvertisingIdService) {
                return (AdvertisingIdService) iInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements AdvertisingIdService {
            /**
             * Fallback consulted only when transact returns false, meaning the remote side did not
             * handle the code.
             */
            public static AdvertisingIdService defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public boolean isLimitAdTrackingEnabled(boolean _arg0) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Booleans cross the Binder as ints: true is written as 1 and false as 0. On
                    // return any non-zero int reads as true, so a reply of 2 would also give true.
                    _data.writeInt(_arg0 ? 1 : 0);
                    // Code FIRST_CALL_TRANSACTION + 1 = 2 must match the service's numbering;
                    // getAdvertisingId uses 1.
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isLimitAdTrackingEnabled(_arg0);
                    }
                    // readException must come before readInt. It rethrows a remote failure, and
                    // skipping it would leave the reply header to be misread as the result.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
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
            public String getAdvertisingId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction code 1, with nothing written beyond the interface token.
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAdvertisingId();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Parcels are recycled on every path, including the early default-impl return
                    // and thrown exceptions; neither may be touched after this.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }

        public static AdvertisingIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException;
}
