/*
 * Receives the answer to a message as a ByteBuffer, which may be null.
 */
package messaging;

import java.nio.ByteBuffer;

public interface Reply {
    void reply(ByteBuffer reply);
}
