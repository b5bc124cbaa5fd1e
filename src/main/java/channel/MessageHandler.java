package channel;

import java.nio.ByteBuffer;
import messaging.Reply;

/**
 * Handles a raw binary message and answers through a Reply.
 */
public interface MessageHandler {
    void onBinaryMessage(ByteBuffer message, Reply reply);
}
