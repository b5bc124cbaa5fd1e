/*
 * Marker for a seek table passed to an extractor sink; it has no members.
 */
package extractor;

public interface SeekTable {
}
