// Stand-in for Play services' pending API result (outside library, not served here).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult<R> {
    private Status failure;
    private boolean finished;

    public BasePendingResult() {
    }

    // Fails the result unless it already finished; later calls do nothing.
    public final synchronized void d(Status status) {
        if (finished) {
            return;
        }
        failure = status;
        finished = true;
    }

    public synchronized Status getFailureStatus() {
        return failure;
    }
}
