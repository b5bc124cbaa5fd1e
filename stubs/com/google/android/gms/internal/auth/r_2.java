// Stand-in for Play services' auth-service binder proxy (outside library, not served here).
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class r_2 implements O_2 {
    private final IBinder remote;
    public final String e_2;
    private final int kind;

    public r_2(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.e_2 = descriptor;
        this.kind = kind;
    }

    // Consumes data; the caller recycles the returned reply.
    public Parcel S(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
