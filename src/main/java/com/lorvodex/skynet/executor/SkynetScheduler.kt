/*
 * RxJava Scheduler that supports only immediate scheduleDirect. Each task is wrapped in a
 * BooleanRunnable carrying this scheduler's fixed priority and the current elapsedRealtime, handed
 * to the executor, and returned as the Disposable. Creating a Worker and delayed or periodic
 * scheduling all throw UnsupportedOperationException.
 */
package com.lorvodex.skynet.executor

import android.os.SystemClock
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

class SkynetScheduler(private val executor: Executor, private val priority: Int) : Scheduler() {
    override fun createWorker(): Worker {
        throw UnsupportedOperationException("have not supported .")
    }


    override fun scheduleDirect(run: Runnable): Disposable {
        // Lets any registered RxJavaPlugins schedule handler wrap the task before it is queued.
        val runnable = RxJavaPlugins.onSchedule(run)
        try {
            // The priority only affects order when the executor queues into a priority queue, as
            // SkynetExecutor does.
            val task = BooleanRunnable(runnable, priority, SystemClock.elapsedRealtime())
            executor.execute(task)
            return task
        } catch (e: RejectedExecutionException) {
            // A rejected task is reported to the global RxJava error handler instead of being
            // thrown. EmptyDisposable is returned as an already-disposed placeholder.
            RxJavaPlugins.onError(e)
            return EmptyDisposable.INSTANCE
        }
    }

    override fun schedulePeriodicallyDirect(run: Runnable, initialDelay: Long, period: Long, unit: TimeUnit): Disposable {
        throw UnsupportedOperationException("haven not supported .")
    }

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        throw UnsupportedOperationException("have not supported .")
    }
}
