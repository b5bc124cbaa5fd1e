/*
 * Immutable bundle of an application Context and a TimeSource clock, both fixed at construction.
 */
package transport;

import android.content.Context;

public class CreationContext {
    public final Context applicationContext;
    public final TimeSource clock;

    public CreationContext(Context applicationContext, TimeSource clock) {
        this.applicationContext = applicationContext;
        this.clock = clock;
    }
}
