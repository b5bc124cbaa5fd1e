/*
 * Argument checks that return their input: null fails with NullPointerException, and checkNotEmpty
 * also rejects the empty string, though blank text such as a single space passes.
 */
package util;

public class Checks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static String checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }
}
