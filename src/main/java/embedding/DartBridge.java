/*
 * Routes messages by channel name through a map that holds one handler per channel. A null handler
 * removes the channel's entry, and a new handler replaces the earlier one.
 */
package embedding;

import channel.MessageHandler;
import java.util.HashMap;
import java.util.Map;
import messages.MessageBus;

public class DartBridge implements MessageBus {
    public final Map<String, MessageHandler> handlers = new HashMap<>();

    public DartBridge() {
    }

    @Override public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public MessageHandler getMessageHandler(String channel) {
        // Returns null for a channel that has no handler registered.
        return handlers.get(channel);
    }
}
