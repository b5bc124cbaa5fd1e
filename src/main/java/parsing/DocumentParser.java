/*
 * Contract for turning a stream loaded from a Uri into a parsed object, failing with IOException.
 */
package parsing;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public interface DocumentParser {
    Object parse(Uri uri, InputStream input) throws IOException;
}
