package channel;

/**
 * Handles a Call and answers through the CallResult it is given.
 */
public interface CallHandler {
    void onMethodCall(Call call, CallResult result);
}
