/*
 * Declares an empty marker interface for strategies, with no methods.
 */
package strategies;

public interface Strategy {
}
