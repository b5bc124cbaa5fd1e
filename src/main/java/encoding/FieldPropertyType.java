/*
 * Marker interface for field properties; it declares no methods.
 */
package encoding;

public interface FieldPropertyType {
}
