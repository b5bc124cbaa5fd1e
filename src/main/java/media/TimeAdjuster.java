/*
 * Converts 90 kHz timestamps to microseconds and adds an offset fixed on the first call, so the
 * first sample lands on firstSampleTimestampUs; NO_OFFSET leaves times unshifted.
 */
package media;

public class TimeAdjuster {
    public static final long NO_OFFSET = Long.MAX_VALUE;
    private final long firstSampleTimestampUs;
    private boolean offsetFixed;
    private long offsetUs;
    public TimeAdjuster(long firstSampleTimestampUs) { this.firstSampleTimestampUs = firstSampleTimestampUs; }
    public long adjust(long pts90kHz) {
        // E.g. with a first time of 0, a first call with 90000 ticks fixes the offset at -1000000,
        // and 180000 ticks then maps to 1000000.
        long timeUs = pts90kHz * 1_000_000 / 90_000;
        if (!offsetFixed) {
            offsetUs = firstSampleTimestampUs == NO_OFFSET ? 0 : firstSampleTimestampUs - timeUs;
            offsetFixed = true;
        }
        return timeUs + offsetUs;
    }
}
