/*
 * Continuation that passes failed tasks on unchanged. For a successful task it rewraps the Bundle
 * result, turning a response that contains the google.messenger key into null.
 */
package messaging;

import android.os.Bundle;
import taskutil.TaskUtils;
import tasks.PendingTask;
import tasks.TaskContinuation;

public class ResponseContinuation implements TaskContinuation {
    public static final ResponseContinuation unwrapResponse = new ResponseContinuation();

    @Override public Object then(PendingTask task) {
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle response = (Bundle) task.getResult();
        return TaskUtils.forResult(response != null && response.containsKey("google.messenger") ? null : response);
    }
}
