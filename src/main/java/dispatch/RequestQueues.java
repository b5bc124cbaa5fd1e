/*
 * Holds the pending queue; its elements must be Comparable, because PriorityBlockingQueue orders
 * them naturally.
 */
package dispatch;

import java.util.concurrent.PriorityBlockingQueue;

public class RequestQueues {
    public final PriorityBlockingQueue<Object> pending = new PriorityBlockingQueue<>();
}
