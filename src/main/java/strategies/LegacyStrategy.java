/*
 * A Strategy implementation that adds no fields or methods of its own.
 */
package strategies;

public class LegacyStrategy implements Strategy {
}
