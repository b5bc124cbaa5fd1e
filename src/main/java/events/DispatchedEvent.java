/*
 * Event that delivers itself to whichever listener object it is given.
 */
package events;

public interface DispatchedEvent {
    void deliver(Object listener);
}
