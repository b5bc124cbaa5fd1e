package app.measurement;

import android.os.Handler;

public class DelayedTask {
    private final Handler handler;
    private final Runnable wrapper;
    private volatile boolean scheduled;

    public DelayedTask(Handler handler, Runnable action) {
        this.handler = handler;
        this.wrapper = () -> {
            scheduled = false;
            action.run();
        };
    }

    public void schedule(long delayMillis) {
        cancel();
        scheduled = true;
        handler.postDelayed(wrapper, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(wrapper);
        scheduled = false;
    }

    public boolean isScheduled() {
        return scheduled;
    }
}
