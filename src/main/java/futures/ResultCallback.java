/*
 * Callback that is told either the successful result or the error that ended the work.
 */
package futures;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
