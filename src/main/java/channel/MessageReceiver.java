package channel;

import androidx.camera.core.impl.j0_2;

/**
 * Receives a decoded message and a j0_2 reply.
 */
public interface MessageReceiver {
    void onMessage(Object message, j0_2 reply);
}
