package cancellation;

import jobs.JobHandle;

/**
 * Attaches a CancelListener to a JobHandle through addCancelListener.
 */
public class CancellationRegistry {
    public static void register(JobHandle job, CancelListener listener) {
        job.addCancelListener(listener);
    }
}
