package channel;

/**
 * A Sink with no behaviour of its own.
 */
public class SinkAdapter implements Sink {
    public SinkAdapter() {
    }
}
