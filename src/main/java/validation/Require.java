/*
 * Returns its argument, throwing NullPointerException with the given message when it is null.
 */
package validation;

public class Require {
    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
