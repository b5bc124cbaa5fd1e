package channel;

import java.nio.ByteBuffer;

// No engine here: uses the same UTF-8 JSON forms as JsonCodec.
public final class StandardCodec implements MessageCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    private StandardCodec() {
    }

    @Override public Object decodeMessage(ByteBuffer message) {
        return JsonCodec.INSTANCE.decodeMessage(message);
    }

    @Override public ByteBuffer encodeMessage(Object message) {
        return JsonCodec.INSTANCE.encodeMessage(message);
    }
}
