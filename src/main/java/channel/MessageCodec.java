package channel;

import java.nio.ByteBuffer;

/**
 * Converts messages to and from ByteBuffers.
 */
public interface MessageCodec {
    Object decodeMessage(ByteBuffer message);

    ByteBuffer encodeMessage(Object message);
}
