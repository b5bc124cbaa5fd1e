// Stand-in for CameraX's capture-session configuration (outside library, not served here).
package androidx.camera.core.impl;

import java.util.List;

public class c0_2 {
    private final List<Object> surfaces;
    public final List<a0_2> e;

    public c0_2(List<Object> surfaces, List<a0_2> errorListeners) {
        this.surfaces = surfaces;
        this.e = errorListeners;
    }

    public List<Object> b() {
        return surfaces;
    }
}
