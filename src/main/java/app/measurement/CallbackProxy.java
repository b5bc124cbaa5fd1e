/*
 * Binder proxy for EventCallback: onResult takes a parcel from the inherited obtainParcel, writes
 * the event into it and passes that parcel to the inherited send.
 */
package app.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.F_2;

import ipc.ProxyBase;

public final class CallbackProxy extends ProxyBase implements EventCallback {
    @Override
    public final void onResult(BundleEvent bundleEvent) throws RemoteException {
        Parcel parcel = obtainParcel();
        F_2.c(parcel, bundleEvent);
        send(parcel);
    }

    public CallbackProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
