/*
 * Pairs a Typeface with an integer status code reported for the font request.
 */
package fonts;

import android.graphics.Typeface;

public class FontResult {
    public final int status;
    public final Typeface typeface;

    public FontResult(Typeface typeface, int status) { this.typeface = typeface; this.status = status; }
}
