/*
 * Pairs a request with its job and orders entries by the sequence in which they were created, so a
 * priority queue yields them in creation order.
 */
package dispatch;

import java.util.concurrent.atomic.AtomicLong;

import jobs.JobHandle;
import requests.Request;

public class QueuedRequest implements Comparable<QueuedRequest> {
    private static final AtomicLong NEXT = new AtomicLong();
    public final Request request;
    public final JobHandle job;
    /**
     * The shared atomic counter gives each instance a distinct, increasing number, even across
     * threads.
     */
    private final long sequence = NEXT.getAndIncrement();

    public QueuedRequest(Request request, JobHandle job) { this.request = request; this.job = job; }

    // First queued, first taken.
    @Override public int compareTo(QueuedRequest other) {
        return Long.compare(sequence, other.sequence);
    }
}
