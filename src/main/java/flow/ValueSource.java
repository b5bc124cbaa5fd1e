/*
 * Supplies an untyped value through get whenever it is asked.
 */
package flow;

public interface ValueSource {
    Object get();
}
