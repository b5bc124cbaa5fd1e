/*
 * Upper-cases with Locale.US so the result does not depend on the default locale; null stays null.
 */
package text;

import java.util.Locale;

public final class CaseUtils {
    public static String toUpperCase(String text) { return text == null ? null : text.toUpperCase(Locale.US); }
}
