/*
 * Marker interface for a pending future; it declares no methods.
 */
package futures;

public interface PendingFuture {
}
