/*
 * Declares a step that turns a value into the next PendingTask.
 */
package tasks;

public interface Continuation {
    PendingTask then(Object value);
}
