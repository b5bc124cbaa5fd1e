// Stand-in for CameraX's surface-closed exception (outside library, not served here).
package androidx.camera.core.impl;

public class D_2 extends Exception {
    public final Object X;

    public D_2(String message, Object X) {
        super(message);
        this.X = X;
    }
}
