/*
 * Marker interface for items stored in a context; it declares no members.
 */
package contextual;

public interface ContextElement {
}
