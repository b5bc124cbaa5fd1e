/*
 * Owns one set of request queues, created together with the dispatcher.
 */
package dispatch;

public class RequestDispatcher {
    public final RequestQueues queues = new RequestQueues();
}
