package app.measurement;

import android.os.Handler;

public class DelayedTask {
    private final Handler handler;
    private final Runnable wrapper;

    public DelayedTask(Handler handler, Runnable action) {
        this.handler = handler;
        // A runnable of its own, so that cancel() removes only this task's posts.
        this.wrapper = action::run;
    }

    public void schedule(long delayMillis) {
        cancel();
        handler.postDelayed(wrapper, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(wrapper);
    }
}
