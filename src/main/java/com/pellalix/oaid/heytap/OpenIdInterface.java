/*
 * Cross-process Binder proxy for an open-ID service with one call, getOpenId, which sends three
 * strings and reads back one. asInterface returns a same-process implementation directly, and
 * otherwise wraps the binder in a Proxy that marshals each call.
 */
package com.pellalix.oaid.heytap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {
    abstract class Stub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof OpenIdInterface) {
                return (OpenIdInterface) iInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements OpenIdInterface {
            public static OpenIdInterface defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public String getOpenId(String s, String s2, String s3) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    // The three strings are written in argument order, and the receiver reads them
                    // back sequentially in that order, so swapping the writes would swap the
                    // values it sees.
                    _data.writeString(s);
                    _data.writeString(s2);
                    _data.writeString(s3);
                    // Code 1 (FIRST_CALL_TRANSACTION). A false return means the service did not
                    // handle it; only then, and only if a default implementation is set, is the
                    // call handed to that implementation.
                    boolean _status = remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOpenId(s, s2, s3);
                    }
                    // Rethrows any exception sent by the service. Otherwise the next string is the
                    // result, which may be null.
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

        public static OpenIdInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    String getOpenId(String str, String str2, String str3) throws RemoteException;
}
