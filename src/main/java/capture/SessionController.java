package capture;

import camera.SessionState;

public class SessionController {
    public final Object lock = new Object();
    // A DelegatingCallback whose target is a camera.SessionHandle.
    public Object stateCallback;
    public Object state = SessionState.UNINITIALIZED;

    public void finishClose() {
        state = SessionState.RELEASED;
    }
}
