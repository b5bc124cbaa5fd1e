/*
 * Marker interface for key responders; it declares no methods.
 */
package keyboard;

public interface KeyResponder {
}
