package channel;

/**
 * Receives an outcome: a success value, an error, or not-implemented.
 */
public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
