// Stand-in for CameraX's multi-purpose dispatch runnable (outside library, not served here).
package androidx.camera.core.impl;

public class F_2 implements Runnable {
    private final Object owner;
    private final int kind;
    private final Object arg;

    public F_2(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind != 19) {
            throw new IllegalStateException("Unknown kind: " + kind);
        }
        ((events.DispatchedEvent) arg).deliver(((app.camera.DispatchWrapper) owner).getSecond());
    }
}
