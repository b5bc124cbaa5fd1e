/*
 * Wraps an Android Context and stores it in a field typed only as Object.
 */
package contexts;

import android.content.Context;

public class ContextHolder {
    public final Object context;

    public ContextHolder(Context context) { this.context = context; }
}
