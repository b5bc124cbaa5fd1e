/*
 * Runnable that looks up one config value for the current app id and publishes it through an
 * AtomicReference shared with a thread that waits on that reference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetchTask implements Runnable {
    /**
     * 0 selects lookupFlag with FETCH_FLAG; any other value selects lookupFlagValue with
     * FETCH_VALUE_FLAG.
     */
    public final int kind;
    public final AtomicReference result;
    public final AppController host;

    public ValueFetchTask(AppController appController, AtomicReference atomicReference, int kind) {
        this.kind = kind;
        this.result = atomicReference;
        this.host = appController;
    }

    // Stores the looked-up value in the shared reference and wakes the waiting thread.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // notify requires holding this object's monitor, otherwise it throws
                // IllegalMonitorStateException.
                synchronized (this.result) {
                    try {
                        ServiceComponent component = (ServiceComponent) this.host.component;
                        ConfigStore config = component.config;
                        String appId = component.appInfo().getAppId();
                        this.result.set(config.lookupFlag(appId, ConfigFlags.FETCH_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            default:
                synchronized (this.result) {
                    try {
                        ServiceComponent component = (ServiceComponent) this.host.component;
                        this.result.set(component.config.lookupFlagValue(component.appInfo().getAppId(), ConfigFlags.FETCH_VALUE_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
