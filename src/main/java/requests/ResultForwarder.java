/*
 * Binder that completes a ResultSource from a remote callback. Only kind 1 handles the first call
 * transaction, and any other kind or code falls through to Binder's default handling.
 */
package requests;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import async.ResultSource;

public class ResultForwarder extends Binder {
    public static final String DESCRIPTOR = "requests.IResultCallback";
    public final int kind;
    public final ResultSource source;

    public ResultForwarder(int kind, ResultSource source) { this.kind = kind; this.source = source; }

    // Call 1 carries one int status: 0 completes the source with null, anything else fails it.
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (kind != 1 || code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Rejects data whose interface token does not match DESCRIPTOR before the status is read.
        data.enforceInterface(DESCRIPTOR);
        int status = data.readInt();
        if (status == 0) {
            source.setResult(null);
        } else {
            source.setException(new RemoteException("status " + status));
        }
        // One-way callers pass no reply parcel, so the no-exception marker is written only when a
        // reply exists.
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
