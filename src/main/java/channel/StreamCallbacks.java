package channel;

/**
 * Starts and stops an event stream for the given arguments.
 */
public interface StreamCallbacks {
    void onListen(Object arguments, Sink events);

    void onCancel(Object arguments);
}
