/*
 * Mutable slot for a sink adapter; it is null until something assigns it.
 */
package events;

import channel.SinkAdapter;

public class EventSinkHolder {
    public SinkAdapter sink;
}
