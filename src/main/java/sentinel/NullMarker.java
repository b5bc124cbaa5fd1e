/*
 * Provides one sentinel object, distinct from null and from every other object, whose toString
 * returns NULL.
 */
package sentinel;

public class NullMarker {
    public static final Object NULL = new Object() {
        public String toString() {
            return "NULL";
        }
    };
}
