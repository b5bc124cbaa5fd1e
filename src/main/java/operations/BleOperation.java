/*
 * Base operation run with an emitter and a releaser, which maps a DeadObjectException to its own
 * error.
 */
package operations;

import android.os.DeadObjectException;
import emitters.Emitter;
import shared.SharedProvider;

public abstract class BleOperation {
    public abstract void run(Emitter emitter, SharedProvider releaser) throws Throwable;

    public abstract Throwable mapException(DeadObjectException e);
}
