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
        Bundle b = (Bundle) task.getResult();
        return TaskUtils.forResult(b != null && b.containsKey("google.messenger") ? null : b);
    }
}
