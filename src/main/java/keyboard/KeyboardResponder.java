/*
 * Key responder that tracks pressed keys in a map from long to long.
 */
package keyboard;

import java.util.HashMap;
import java.util.Map;

public class KeyboardResponder implements KeyResponder {
    public final Map<Long, Long> pressedKeys = new HashMap<>();
}
