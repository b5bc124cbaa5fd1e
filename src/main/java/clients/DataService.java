package clients;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An IInterface backed by a remote IBinder and a descriptor string; asBinder returns that binder.
 */
public class DataService implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public DataService(IBinder remote, String descriptor) { this.remote = remote; this.descriptor = descriptor; }

    @Override public IBinder asBinder() {
        return remote;
    }
}
