package clients;

import android.os.IInterface;

/**
 * Returns its DataService as an IInterface, and throws IllegalStateException if none was given at
 * construction.
 */
public class DataClient {
    private final DataService service;

    public DataClient(DataService service) { this.service = service; }

    public IInterface service() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }
}
