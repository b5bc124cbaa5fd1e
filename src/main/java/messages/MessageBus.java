/*
 * Sets the handler for a named channel on a message bus.
 */
package messages;

import channel.MessageHandler;

public interface MessageBus {
    void setMessageHandler(String channel, MessageHandler handler);
}
