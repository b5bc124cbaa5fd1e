package compat;

import android.os.Handler;

/**
 * Holds one Handler, public and fixed at construction.
 */
public class SessionHandler {
    public final Handler handler;

    public SessionHandler(Handler handler) { this.handler = handler; }
}
