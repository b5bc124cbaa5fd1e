/*
 * Holder class for a media source; it declares no fields or methods.
 */
package media;

public class SourceHolder {
}
