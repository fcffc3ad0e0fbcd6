/*
 * Stand-in for the device-ID services that phone vendors run, which a device alone has. Each
 * instance is one such service's Binder: it serves the descriptor it is given, answers with the ID
 * and the flag it was given, and keeps the code and the arguments of the last call it served.
 */
package vendor;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class VendorIdService extends Binder {
    private final String descriptor;
    private final int flagCode;
    private final String id;
    private final boolean flag;

    public int lastCode;
    public final List<Object> lastArgs = new ArrayList<>();

    /**
     * flagCode is the transaction this service answers with its flag, an int; its argument, if
     * any, is a boolean sent as an int. Every other transaction takes strings and answers the ID.
     */
    public VendorIdService(String descriptor, int flagCode, String id, boolean flag) {
        this.descriptor = descriptor;
        this.flagCode = flagCode;
        this.id = id;
        this.flag = flag;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(descriptor);
        lastCode = code;
        lastArgs.clear();
        while (data.dataAvail() > 0) {
            lastArgs.add(code == flagCode ? (Object) (data.readInt() != 0) : data.readString());
        }
        reply.writeNoException();
        if (code == flagCode) {
            reply.writeInt(flag ? 1 : 0);
        } else {
            reply.writeString(id);
        }
        return true;
    }
}
