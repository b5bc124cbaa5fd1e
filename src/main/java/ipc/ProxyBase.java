/*
 * Base for binder proxies that use a fixed transaction code. obtainParcel starts a parcel stamped
 * with the interface token, subclasses write their arguments into it, and send transacts and
 * rethrows any remote exception.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    private final int code;

    public ProxyBase(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final void send(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled even when the call fails, so the caller must not reuse
            // data after send.
            reply.recycle();
            data.recycle();
        }
    }
}
