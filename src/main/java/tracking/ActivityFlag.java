/*
 * On/off flag backed by an AtomicBoolean, so reads and writes are visible across threads; it
 * starts false.
 */
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityFlag {
    private final AtomicBoolean active = new AtomicBoolean();

    public boolean isActive() {
        return active.get();
    }

    public void setActive(boolean active) {
        this.active.set(active);
    }
}
