/*
 * Proxy that sends prepared parcels to a remote binder. send transacts one-way with no reply
 * parcel and recycles the data parcel even when the transaction throws. Callers must not touch the
 * parcel after sending it.
 */
package requests;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RequestService implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RequestService(IBinder remote, String descriptor) { this.remote = remote; this.descriptor = descriptor; }

    @Override public IBinder asBinder() {
        return remote;
    }

    // One-way: the answer comes back through the ResultForwarder binder in the parcel.
    public void send(Parcel parcel, int code) throws RemoteException {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
