/*
 * Pairs a Handler with a mutable, unsynchronized HashMap of callbacks keyed by arbitrary objects.
 */
package stream;

import android.os.Handler;

import java.util.HashMap;

public class HandlerRegistry {
    public final Handler handler;
    public final HashMap<Object, Object> callbacks = new HashMap<>();

    public HandlerRegistry(Handler handler) { this.handler = handler; }
}
