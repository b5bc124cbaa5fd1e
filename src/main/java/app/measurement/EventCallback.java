/*
 * Binder interface that delivers one BundleEvent per onResult call, which may throw
 * RemoteException.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    public void onResult(BundleEvent bundleEvent) throws RemoteException;
}
