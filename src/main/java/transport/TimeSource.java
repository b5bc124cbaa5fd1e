/*
 * Declares a clock with a single getTime method returning a long.
 */
package transport;

public interface TimeSource {
    long getTime();
}
