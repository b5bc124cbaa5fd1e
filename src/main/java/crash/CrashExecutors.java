/*
 * Holds the single common executor handed to crash-reporting code.
 */
package crash;

import java.util.concurrent.Executor;

public class CrashExecutors {
    public final Executor common;

    public CrashExecutors(Executor common) { this.common = common; }
}
