/*
 * Holds one mutable int position.
 */
package recycler;

public class SpanItem {
    public int position;

    public SpanItem(int position) { this.position = position; }
}
