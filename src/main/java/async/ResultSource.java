package async;

/**
 * A one-shot result holder: the first setResult or setException completes it, and any later set
 * throws IllegalStateException. Each method synchronizes on the instance.
 */
public class ResultSource {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Result already set");
        }
        complete = true;
        // A null result still completes the holder, so isComplete, not a null check on getResult,
        // tells whether it has finished.
        this.result = result;
    }

    public synchronized void setException(Exception error) {
        if (complete) {
            throw new IllegalStateException("Result already set");
        }
        complete = true;
        exception = error;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
