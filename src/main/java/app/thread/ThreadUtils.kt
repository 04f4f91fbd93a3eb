/*
 * Collects helpers for thread and process diagnostics: float truncation, duration formatting, a
 * main-thread Handler, and readers for a process's thread count and memory figures. Thread counts
 * come from three separate paths: enumerating the system ThreadGroup reached by reflection,
 * parsing the Threads line of /proc/<pid>/status, or counting the entries under /proc/<pid>/task.
 * Apart from mainHandler, the only state kept between calls is the cached reflective field for the
 * system thread group.
 */
package app.thread

import android.os.Handler
import android.os.Looper
import android.os.Process
import task.monitor.TaskStatsManager
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Field
import java.text.SimpleDateFormat

/**
 * 保留一位小数，多余的位数直接舍弃
 */
fun Float.toRoundTenths(): Float {
    // Truncates toward zero rather than rounding: 3.78 becomes 37.8, then 37, then 3.7, and -3.78
    // gives -3.7.
    return (this * 10).toInt() / 10.toFloat()
}

/**
 * Same truncation at two decimals: 1.239 becomes 123.9, then 123, then 1.23.
 */
fun Float.toRoundHundredths(): Float {
    return (this * 100).toInt() / 100.toFloat()
}

/**
 * Chooses one of three ranges: under a second prints only ms, under a minute prints seconds and ms
 * (1500 gives 1秒500ms), and otherwise minutes, seconds and ms (61500 gives 1分1秒500ms).
 */
fun Int.toFormatDuration(): String {
    if (this < 1000) {
        return "${this}ms"
    } else if (this < 60 * 1000) {
        return "${this / 1000}秒${this % 1000}ms"
    }
    val minutes = this / (60 * 1000)
    val seconds = (this % (60 * 1000)) / 1000
    val millis = (this % (60 * 1000)) % 1000
    return "${minutes}分${seconds}秒${millis}ms"
}

object ThreadUtils {

    @JvmStatic
    fun roundToTenths(value: Float) = value.toRoundTenths()

    @JvmStatic
    fun roundToHundredths(value: Float) = value.toRoundHundredths()

    @JvmStatic
    fun formatDuration(millis: Int) = millis.toFormatDuration()

    private val dateFormatLazy by lazy { SimpleDateFormat("yyyy-MM-dd_HH-mm-ss") }

    /**
     * Bound to the main Looper, so anything posted through it runs on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    fun getProcessId(): Int {
        return Process.myPid()
    }

    /**
     * Returns null instead of throwing on security, argument or missing-file errors, so callers
     * can fall back with the elvis operator.
     */
    fun Any.createRandomAccessFile(name: String, mode: String, closeWhenCatch: Boolean): RandomAccessFile? {
        return try {
            RandomAccessFile(name, mode)
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: FileNotFoundException) {
            null
        }
    }

    // system module public static ThreadGroup systemThreadGroup;
    private var systemThreadGroupField: Field? = null
    fun getActiveThreadCount(): Int {
        var threadGroup: ThreadGroup? = null
        val activeCount: Int
        return try {
            // The Field is looked up once and cached; any failure, including a missing field,
            // makes the method return 0.
            if (systemThreadGroupField == null) {
                systemThreadGroupField = ThreadGroup::class.java.getDeclaredField("systemThreadGroup")
            }
            systemThreadGroupField?.isAccessible = true
            val global = systemThreadGroupField?.get(null)
            if (global is ThreadGroup) {
                threadGroup = global
            }
            activeCount = threadGroup?.activeCount() ?: 0
            // A zero or negative estimate skips enumeration entirely.
            if (activeCount <= 0) {
                return 0
            }
            return getActiveThreadCount1(activeCount, threadGroup)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun getActiveThreadCount1(
        activeCount: Int,
        threadGroup: ThreadGroup?
    ): Int {
        return try {
            // The array is 1.5 times the estimate because activeCount is only approximate; for 10
            // it holds 15, and enumerate stops once the array is full.
            val threads = arrayOfNulls<Thread>(activeCount + activeCount / 2)
            val count = threadGroup?.enumerate(threads) ?: 0
            count
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the estimate itself is returned.
            activeCount
        }
    }

    /**
     * Maps each Vm line's key to its kB value, plus a Threads entry; if the file cannot be opened,
     * the map comes back empty.
     */
    fun readProcStatus(pid: Int): Map<String, Int> {
        val map = HashMap<String, Int>()
        val statusFile = "/proc/$pid/status"
        val procStatusRandomAccessFile =
            createRandomAccessFile(statusFile, "r", false) ?: return map
        val vm = mutableListOf<String>()
        try {
            var readLine: String? = null
            while (procStatusRandomAccessFile.readLine()
                    ?.also { readLine = it } != null
            ) {
                // The Vm prefix is matched case-insensitively, while Threads: must match exactly.
                if (readLine?.startsWith("Vm", true) == true) {
                    vm += readLine!!
                } else if (readLine?.startsWith("Threads:") == true) {
                    // A line such as "Threads:\t12" becomes 12 once the label and tabs are
                    // removed.
                    map["Threads"] = readLine?.replace("Threads:", "")?.replace("\t", "")
                        ?.toInt() ?: 0
                }
            }

        } catch (e: IOException) {
        } finally {
            try {
                procStatusRandomAccessFile.close()
            } catch (e: IOException) {
            }
        }
        if (vm.isEmpty()) return map
        val iter = vm.map { it.split(":") }
        iter.forEach {
            // "VmRSS:\t 1234 kB" splits into key VmRSS and value 1234; lines with extra colons are
            // skipped, and values that do not parse become 0.
            if (it.size == 2) {
                val key = it[0]
                val value = it[1].replace("\t", "").lowercase()
                    .replace("kb", "").trim().toIntOrNull() ?: 0
                map[key] = value
            }
        }
        return map
    }

    fun getThreadCount(pid: Int): Int {
        val procChild = HashSet<Int>()
        val procPath = "/proc/$pid"
        val dir = File(procPath)
        // Each entry in /proc/<pid>/task is one thread; -1 means the process or its task directory
        // is absent.
        if (!dir.exists() || !dir.isDirectory) return -1
        val taskDir = File(dir, "task")
        if (!taskDir.exists() || !taskDir.isDirectory) return -1
        val taskChildren = taskDir.listFiles()!!
        return taskChildren.size
    }

    // Formats the throwable followed by its user stack frames.
    fun throwableToString(throwable: Throwable): String {

        try {
            // Only the frames TaskStatsManager returns are printed, each in the "at
            // Class.method(File:line)" layout.
            val actualFrames = TaskStatsManager.getUserStackFrames(throwable)
            val frames = StringBuilder(throwable.toString())
            for (frame in actualFrames) {
                frames.append("\n\tat " + frame.className + "." + frame.methodName + "(" +
                        frame.fileName + ":" + frame.lineNumber + ")")
            }
            frames.append("\n")

            return frames.toString()
        } catch (e: Throwable) {
            return "throwable2StrWithShrink occurs exception: " + e.javaClass.canonicalName + ", " + e.message
        }
    }
}
