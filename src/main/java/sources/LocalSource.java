/*
 * Declares a source class with only an empty public constructor.
 */
package sources;

public class LocalSource {
    public LocalSource() {
    }
}
