/*
 * Wraps one SectionConsumer in a final reader field.
 */
package ts;

public class SectionBuffer {
    public final SectionConsumer reader;
    public SectionBuffer(SectionConsumer reader) { this.reader = reader; }
}
