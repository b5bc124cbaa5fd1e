/*
 * Converts between UTF-8 JSON bytes and values. A decoded object with a "method" key becomes a
 * Call; strings are encoded as quoted JSON strings, and other values go through JSONObject.wrap.
 * Null passes through in both directions.
 */
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonCodec implements MessageCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    private JsonCodec() {
    }

    @Override public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads all remaining bytes, which advances the caller's buffer to its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            Object value = new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
            if (value instanceof JSONObject && ((JSONObject) value).has("method")) {
                JSONObject call = (JSONObject) value;
                // isNull is true for an absent or JSON-null "args", so {"method":"m"} gives
                // Call("m", null).
                return new Call(call.getString("method"), call.isNull("args") ? null : call.get("args"));
            }
            // Anything else comes back as the tokener produced it, such as a JSONObject,
            // JSONArray, String, Number, Boolean or JSONObject.NULL.
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // Strings are quoted, so hi encodes as "hi" with the quote marks.
        String json = message instanceof String ? JSONObject.quote((String) message) : String.valueOf(JSONObject.wrap(message));
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // Rewinding sets the position back to 0 so a reader sees every byte just written.
        buffer.rewind();
        return buffer;
    }
}
