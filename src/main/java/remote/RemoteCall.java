/*
 * Callback invoked with a client and a completion object, which may throw RemoteException.
 */
package remote;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object completion) throws RemoteException;
}
