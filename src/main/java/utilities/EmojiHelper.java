/*
 * Wraps an EditText in an EmojiHelperImpl after a null check; get returns a TimeSource that reads
 * System.currentTimeMillis.
 */
package utilities;

import android.widget.EditText;
import app.measurement.EmojiHelperImpl;
import preconditions.Requires;
import transport.TimeSource;

public class EmojiHelper {
    public final Object impl;

    public EmojiHelper(EditText editText) {
        impl = new EmojiHelperImpl(Requires.notNull(editText, "editText cannot be null"));
    }

    public Object get() {
        TimeSource clock = System::currentTimeMillis;
        return clock;
    }
}
