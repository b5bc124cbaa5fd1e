package checks;

/**
 * Returns its argument unchanged and throws a NullPointerException with no message when it is
 * null.
 */
public class ContextChecks {
    public static <T> T validate(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
