package cancellation;

import inject.CancelCallback;

/**
 * Passes a cancellation cause, which may be null, on to the CancelCallback given at construction.
 */
public class CancelListener {
    private final CancelCallback callback;

    public CancelListener(CancelCallback callback) { this.callback = callback; }

    public void onCancel(Throwable cause) {
        callback.invoke(cause);
    }
}
