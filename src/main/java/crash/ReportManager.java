// Stand-in for the crash-report upload server (none to reach): sending moves a report to sentReports.
package crash;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import tasks.PendingTask;
import tasks.TaskSource;

public class ReportManager {
    /**
     * Reports still waiting; submitReports removes each one it moves into sentReports.
     */
    public final List<String> pendingReports = new ArrayList<>();
    public final List<String> sentReports = new ArrayList<>();
    /**
     * Set by submitReports before the executor runs, so it may be null.
     */
    public String lastSessionId;

    public PendingTask submitReports(Executor executor, String sessionId) {
        lastSessionId = sessionId;
        TaskSource source = new TaskSource();
        // Matching runs on the given executor, so the returned task completes only after the loop
        // has finished.
        executor.execute(() -> {
            for (Iterator<String> it = pendingReports.iterator(); it.hasNext(); ) {
                String report = it.next();
                // A null session id sends every pending report; otherwise only equal entries move,
                // e.g. id a with pending a, b, a moves both a entries and leaves b.
                if (sessionId == null || sessionId.equals(report)) {
                    sentReports.add(report);
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the scan.
                    it.remove();
                }
            }
            source.setResult(null);
        });
        return source.getTask();
    }
}
