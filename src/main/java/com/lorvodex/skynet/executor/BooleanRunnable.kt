/*
 * Wraps a task so it can be cancelled before it starts and ordered by priority in a queue. It
 * records scheduling-to-start timing in ThreadContext, and it marks itself disposed once finished.
 */
package com.lorvodex.skynet.executor

import android.os.SystemClock
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

internal class BooleanRunnable(private val actual: Runnable, private val priority: Int, private val start: Long)
    : AtomicBoolean(), Runnable, Disposable, Comparable<BooleanRunnable> {


    override fun dispose() {
        lazySet(true)
    }

    override fun isDisposed(): Boolean {
        return get()
    }

    override fun run() {
        // Timing is recorded before the disposed check, so a cancelled task still overwrites this
        // thread's metric.
        ThreadContext.setSchedulerDuration(start, SystemClock.elapsedRealtime())
        if (get()) {
            return
        }
        try {
            actual.run()
        } finally {
            lazySet(true)
        }
    }

    override fun compareTo(other: BooleanRunnable): Int {
        // A smaller priority value sorts first, and a priority queue takes it first.
        return priority - other.priority
    }
}
