/*
 * Groups the request dispatcher with the storage index so that loading code can reach both through
 * one object.
 */
package loading;

import dispatch.RequestDispatcher;
import storage.StorageIndex;

public class LoadCoordinator {
    public final RequestDispatcher dispatcher;
    public final StorageIndex index;

    public LoadCoordinator(RequestDispatcher dispatcher, StorageIndex index) {
        this.dispatcher = dispatcher;
        this.index = index;
    }
}
