/*
 * Groups the report manager and executors used for crash reporting, and answers through a task
 * whether any crash reports are still waiting.
 */
package crash;

import tasks.PendingTask;
import taskutil.TaskUtils;

public class CrashController {
    public final ReportManager reportManager;
    public final CrashExecutors executors;

    public CrashController(ReportManager reportManager, CrashExecutors executors) {
        this.reportManager = reportManager;
        this.executors = executors;
    }

    public static PendingTask checkPendingReports(CrashController controller) {
        // True when pendingReports holds at least one entry; the boxed flag is wrapped by
        // TaskUtils.forResult.
        return TaskUtils.forResult(Boolean.valueOf(!controller.reportManager.pendingReports.isEmpty()));
    }
}
