/*
 * Executor type for running callbacks; it adds nothing to Executor itself.
 */
package executors;

import java.util.concurrent.Executor;

public interface CallbackExecutor extends Executor {
}
