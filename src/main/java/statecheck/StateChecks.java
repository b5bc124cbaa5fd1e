/*
 * Guards state: check throws IllegalStateException carrying the message whenever the condition is
 * false.
 */
package statecheck;

public class StateChecks {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
