/*
 * Collects one pool's queue-wait numbers. The three counters are AtomicIntegers handed out by
 * reference, so callers increment them in place. Total wait time and largest thread count are
 * plain fields that callers read and overwrite through their setters. ExecStats keeps a running
 * maximum of single waits.
 */
package app.threadpool.apm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue-wait statistics of one pool, which ThreadPoolTimingTask records under its lock.
 */
public class ThreadPoolRuntimeStats {
    private final AtomicInteger totalTaskCount = new AtomicInteger();
    private final AtomicInteger longWaitTaskCount = new AtomicInteger();
    private final AtomicInteger veryLongWaitTaskCount = new AtomicInteger();
    private final ExecStats execStats = new ExecStats();
    /**
     * Not atomic: adding to it is a get followed by a set, done by the caller.
     */
    private long totalWaitTime;
    private int largestThreadNum;

    public AtomicInteger getTotalTaskCount() {
        return totalTaskCount;
    }

    public AtomicInteger getLongWaitTaskCount() {
        return longWaitTaskCount;
    }

    public AtomicInteger getVeryLongWaitTaskCount() {
        return veryLongWaitTaskCount;
    }

    public ExecStats getExecStats() {
        return execStats;
    }

    public long getTotalWaitTime() {
        return totalWaitTime;
    }

    public void setTotalWaitTime(long totalWaitTime) {
        this.totalWaitTime = totalWaitTime;
    }

    public int getLargestThreadNum() {
        return largestThreadNum;
    }

    public void setLargestThreadNum(int largestThreadNum) {
        this.largestThreadNum = largestThreadNum;
    }

    /**
     * The longest single wait in ns (capped to an int).
     */
    public static class ExecStats {
        private long longestNanos;
        private int largestTaskNumInQueue;

        /**
         * Keeps the largest value seen: record(5000) then record(3000) leaves 5000, and zero or
         * negative input never replaces the initial 0.
         */
        public void record(long nanos) {
            if (nanos > longestNanos) {
                longestNanos = nanos;
            }
        }

        /**
         * For example, 3_000_000_000 ns returns 2_147_483_647.
         */
        public int getLongestExecTime() {
            return (int) Math.min(longestNanos, Integer.MAX_VALUE);
        }

        public int getLargestTaskNumInQueue() {
            return largestTaskNumInQueue;
        }
    }
}
