/*
 * Mutable box holding one event object that can be replaced later.
 */
package events;

public class EventHolder {
    public Object event;

    public EventHolder(Object event) { this.event = event; }
}
