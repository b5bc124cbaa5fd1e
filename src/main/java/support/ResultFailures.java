package support;

// Lets one resumeWith(Object) carry either a value or a failure.
public final class ResultFailures {
    public static Object create(Throwable exception) {
        return new Failure(exception);
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
