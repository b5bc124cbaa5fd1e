/*
 * Returns the connected service, and throws IllegalStateException when the client was built
 * without one.
 */
package requests;

import android.os.IInterface;

public class RequestClient {
    private final RequestService service;

    public RequestClient(RequestService service) { this.service = service; }

    public IInterface service() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }
}
