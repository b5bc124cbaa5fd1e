/*
 * Field property implementation that holds a single integer tag.
 */
package encoding;

public class FieldProperty implements FieldPropertyType {
    public final int tag;

    public FieldProperty(int tag) { this.tag = tag; }
}
