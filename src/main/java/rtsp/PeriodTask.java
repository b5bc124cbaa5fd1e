/*
 * Runnable that asks the period to finish preparing. Only type 0 exists, and any other type throws
 * when run.
 */
package rtsp;

public class PeriodTask implements Runnable {
    private final RtspPeriod period;
    private final int type;
    public PeriodTask(RtspPeriod period, int type) { this.period = period; this.type = type; }
    @Override public void run() {
        if (type != 0) throw new IllegalStateException("Unknown period task: " + type);
        period.maybeFinishPrepare();
    }
}
