// Stand-in for CameraX's camera state registry (outside library, not served here).
package androidx.camera.core.impl;

public class w_2 {
    public w_2() {
    }
}
