/*
 * Sends a Bundle through a responder function and returns the task of a source given either the
 * reply or the runtime exception thrown; the last request is kept for inspection.
 */
package messaging;

import android.os.Bundle;
import java.util.function.Function;
import tasks.PendingTask;
import tasks.TaskSource;

// Stands in for the Play-services messenger: the responder plays the remote side.
public class MessengerRpc {
    private final Function<Bundle, Bundle> responder;
    public Bundle lastRequest;

    public MessengerRpc(Function<Bundle, Bundle> responder) { this.responder = responder; }

    public PendingTask send(Bundle data) {
        lastRequest = data;
        TaskSource source = new TaskSource();
        try {
            // The responder runs on the calling thread before send returns; Errors are not caught
            // and propagate to the caller.
            source.setResult(responder.apply(data));
        } catch (RuntimeException e) {
            source.setError(e);
        }
        return source.getTask();
    }
}
