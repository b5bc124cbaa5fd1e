/*
 * Returns its argument unchanged, throwing a NullPointerException with no message when it is null.
 */
package support;

public final class NullChecks {
    public static <T> T requireValue(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
