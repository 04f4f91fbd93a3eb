/*
 * Holds the thread library's process-wide settings in one object. Volatile fields let any thread
 * swap the reporters or change the switches and thresholds without locking. Paired getter
 * functions return those same fields. By default, exceptions go to Sentry and APM records go to
 * the log.
 */
package app.context

import android.os.Handler
import android.os.Looper
import app.threadpool.apm.ThreadApmInfo
import app.threadpool.apm.ThreadPoolApmInfo
import app.util.Logger
import io.sentry.Sentry

/**
 * Settings and services of the thread library: reporters, the main handler, trace switches and
 * thresholds (ms).
 */
object AppContext2 {
    val instance get() = this

    fun interface Reporter {
        fun report(e: Throwable)
    }

    interface ApmReporter {
        fun saveApmInfo(info: ThreadApmInfo)

        fun saveThreadPoolApmInfo(info: ThreadPoolApmInfo, running: Boolean)
    }

    /**
     * Mutable and volatile, so the 200 ms default can be changed on the shared instance while
     * tasks run.
     */
    class MonitorConfig(@Volatile var longTaskThreshold: Int = 200) {
        fun longTaskThreshold() = longTaskThreshold
    }

    /**
     * Can be replaced at runtime; reporter() and exceptionReporter() both return this same field.
     */
    @Volatile
    var reporter = Reporter { Sentry.captureException(it) }

    @Volatile
    var threadApmReporter: ApmReporter = object : ApmReporter {
        override fun saveApmInfo(info: ThreadApmInfo) = Logger.logInfo("ThreadApm", info.toString())

        override fun saveThreadPoolApmInfo(info: ThreadPoolApmInfo, running: Boolean) =
            Logger.logInfo("ThreadApm", "running=$running $info")
    }

    val monitorConfig = MonitorConfig()

    /** Process start, in ms. */
    @Volatile
    var startTime = System.currentTimeMillis()

    @Volatile
    var isTraceEnabled = false

    @Volatile
    var isLongIoTraceEnabled = false

    @Volatile
    var isBackground = false

    @Volatile
    var countAllTasks = true

    /** Non-zero: a task goes straight to the queue when a pool thread is idle. */
    @Volatile
    var stackMode = 0

    /** 0 turns the process APM collection off. */
    @Volatile
    var libThreadVersion = 1

    @Volatile
    var longIoThreshold = 50000

    @Volatile
    var veryLongThreshold = 10000

    @Volatile
    var slowTaskThreshold = 10000

    /**
     * Created on the first call to handler() or post(), so loading this object does not touch the
     * main looper.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun reporter() = reporter

    fun exceptionReporter() = reporter

    fun monitorConfig() = monitorConfig

    fun handler() = mainHandler

    /**
     * Queues block on the main looper, so it runs later even when called from the main thread.
     */
    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun appStartTime() = startTime

    fun longIoThreshold() = longIoThreshold

    fun veryLongThreshold() = veryLongThreshold

    fun slowTaskThreshold() = slowTaskThreshold
}
