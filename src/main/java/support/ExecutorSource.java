/*
 * Lazily creates one Executor that posts each task to the main Looper; the synchronized getter
 * makes every caller share that single instance.
 */
package support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorSource {
    private static Executor mainExecutor;

    public static synchronized Executor defaultExecutor() {
        if (mainExecutor == null) {
            mainExecutor = new Handler(Looper.getMainLooper())::post;
        }
        return mainExecutor;
    }
}
