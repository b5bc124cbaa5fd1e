/*
 * Parses an npt range into start and stop milliseconds. A start of 'now' means 0, a missing stop
 * stays UNSET, and a stop earlier than the start is rejected. For example, 'npt=1.5-3' gives 1500
 * and 3000. DEFAULT is start 0 with no stop.
 */
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import support.SdpParseException;

public class SessionTiming {
    private static final long UNSET = -9223372036854775807L;
    private static final Pattern RANGE = Pattern.compile("npt[:=]\\s*([\\d.]+|now)\\s*-\\s*([\\d.]+)?");
    public static final SessionTiming DEFAULT = new SessionTiming(0, UNSET);
    public final long startTimeMs;
    public final long stopTimeMs;
    public SessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }
    public static SessionTiming parse(String range) throws SdpParseException {
        Matcher m = RANGE.matcher(range.trim());
        try {
            if (m.matches()) {
                long start = m.group(1).equals("now") ? 0 : Math.round(Double.parseDouble(m.group(1)) * 1000);
                long stop = m.group(2) == null ? UNSET : Math.round(Double.parseDouble(m.group(2)) * 1000);
                if (stop == UNSET || stop >= start) return new SessionTiming(start, stop);
            }
        } catch (NumberFormatException e) {
            // Values such as '1.2.3' match the digit-and-dot pattern but fail parseDouble, so they
            // are reported as the same invalid-range error.
            throw new SdpParseException("Invalid range: " + range, e);
        }
        throw new SdpParseException("Invalid range: " + range);
    }
}
