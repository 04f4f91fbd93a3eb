/*
 * Holds process-wide, per-pool slow-task statistics and provides helpers that turn a creation
 * stack into readable text. recordSingleTask creates a pool's SingleThreadPoolStats on first use
 * and forwards each run to it. One stack helper picks the first frame outside a fixed list of
 * threading and library class names. The other keeps the leading frames above the first Android
 * framework frame.
 */
package task.monitor

import app.thread.ThreadUtils
import java.util.concurrent.ConcurrentHashMap

object TaskStatsManager {
    /** Task execution stats, mapped by thread pool name */
    private val statsByPool = ConcurrentHashMap<String, SingleThreadPoolStats>()

    /**
     * Records a task's execution info under its thread pool.
     */
    @Synchronized
    fun recordSingleTask(threadPoolName: String, singleTaskExeInfo: SingleTaskExeInfo) {
        // The lock makes the lookup and the insert atomic, so two first calls for the same pool
        // cannot create two separate stats objects.
        var threadPoolStats = statsByPool[threadPoolName]
        if (threadPoolStats == null) {
            threadPoolStats = SingleThreadPoolStats(threadPoolName)
            statsByPool[threadPoolName] = threadPoolStats
        }
        threadPoolStats.addSingleTask(singleTaskExeInfo)
    }

    fun describeSlowTask(exeTime: Int, threadPoolName: String, throwable: Throwable): String {
        val sb = StringBuilder(
            "exeTime = " + exeTime + ", threadPoolName = " + threadPoolName + "\n" +
                ThreadUtils.throwableToString(throwable)
        )
        return sb.toString()
    }

    /**
     * Returns the class/method/line number where the task was created.
     * Skips caller stack frames that should generally be ignored, and takes the next direct caller.
     */
    fun findCallerLocation(stack: Throwable?): String? {
        if (stack == null) return null
        try {
            val trace = stack.stackTrace
            var firstUserIndex = 0
            val size = trace.size
            var index = 0
            // Skips leading frames whose class name contains any listed substring. For frames
            // java.lang.Thread, app.ThreadUtils and com.foo.Bar, the loop stops at index 2 and the
            // method returns com.foo.Bar.method_line.
            while (index < size && (
                    trace[index].className.contains("com.lorvodex.utils.async")
                        || trace[index].className.contains("com.lorvodex.thread_lib")
                        || trace[index].className.contains("java.")
                        || trace[index].className.contains("io.reactivex")
                        || trace[index].className.contains(".executor")
                        || trace[index].className.contains(".subscribe")
                        || trace[index].className.contains("com.uber.autodispose")
                        || trace[index].className.contains("com.lorvodex.xhs.app.AppThreadUtils")
                        || trace[index].className.contains("ThreadUtils")
                    )
            ) {
                if (firstUserIndex == 0) {
                    firstUserIndex = index
                }
                index++
            }
            // If every frame matched, index reaches size and frame 0 is used instead.
            if (index < size) {
                firstUserIndex = index
            }
            // An empty trace makes this index fail, and the catch then returns null.
            val targetFrame = trace[firstUserIndex]
            return targetFrame.className + "." + targetFrame.methodName + "_" + targetFrame.lineNumber
        } catch (e: Throwable) {
            return null
        }
    }

    fun getUserStackFrames(stack: Throwable?): MutableList<StackTraceElement> {
        val frames = mutableListOf<StackTraceElement>()
        if (stack == null) return frames
        val trace = stack.stackTrace
        // Keeps frames from the top of the trace down to, but not including, the first android.,
        // androidx. or com.android frame. The list is empty when stack is null or the top frame is
        // already a framework frame.
        for (i in trace.indices) {
            val currentFrame = trace[i]
            val className = currentFrame.className
            // Stop at the first framework frame, identified by package prefix
            if (className.startsWith("android.")
                || className.startsWith("androidx.")
                || className.startsWith("com.android")
            ) {
                break
            }
            frames.add(trace[i])
        }
        return frames
    }
}
