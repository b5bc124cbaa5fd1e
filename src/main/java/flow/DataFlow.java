/*
 * Marker interface for a data flow; it declares no members.
 */
package flow;

public interface DataFlow {
}
