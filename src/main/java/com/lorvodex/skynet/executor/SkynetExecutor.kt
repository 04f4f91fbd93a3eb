/*
 * Executor backed by a ThreadPoolExecutor whose work queue is a priority queue. Queued tasks are
 * taken in their compareTo order rather than arrival order. Threads are named with the given
 * prefix.
 */
package com.lorvodex.skynet.executor

import java.util.concurrent.Executor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class SkynetExecutor(prefix: String = "") : Executor {
    private val CPU_COUNT: Int = Runtime.getRuntime().availableProcessors()
    /**
     * Clamps CPU_COUNT - 1 into 2..4: 8 CPUs give min(7, 4) = 4, and 2 CPUs give max(2, 1) = 2.
     */
    private val coreSize: Int = Math.max(2, Math.min(CPU_COUNT - 1, 4))
    private val maximumPoolSize = CPU_COUNT * 2 + 1;
    /**
     * 512 is only the initial capacity. Queued items must be mutually Comparable, such as
     * BooleanRunnable, or the queue throws ClassCastException.
     */
    private val workQueue = PriorityBlockingQueue<Runnable>(512)
    private val mThreadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(coreSize, maximumPoolSize, 30L, TimeUnit.SECONDS, workQueue, WorkThreadFactory(prefix))

    override fun execute(command: Runnable?) {
        if (command == null) {
            throw IllegalStateException("Runnable 不能为null")
        }
        mThreadPoolExecutor.execute(command)
    }

    class WorkThreadFactory(val prefix: String = "") : ThreadFactory {
        private var count = AtomicInteger(1)
        override fun newThread(r: Runnable?): Thread {
            // A prefix of "api" yields threads named "api_network_1", "api_network_2" and so on.
            return Thread(r, "${prefix}_network_${count.getAndIncrement()}")
        }
    }
}
