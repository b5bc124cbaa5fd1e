// Stand-in for CameraX's session-config error listener (outside library, not served here).
package androidx.camera.core.impl;

public interface a0_2 {
    void onError(c0_2 config, int error);
}
