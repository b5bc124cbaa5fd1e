/*
 * Declares a continuation that receives the finished task and returns either a value or a task.
 */
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}
