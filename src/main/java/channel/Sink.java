package channel;

/**
 * A marker interface that declares no methods.
 */
public interface Sink {
}
