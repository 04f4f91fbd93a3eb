/*
 * Holds one snapshot of a process's descriptor, thread and memory figures plus cold-start markers.
 * toString returns Gson JSON from the shared config, and that text is both stored and parsed back.
 */
package app.threadpool.apm

import app.thread.ThreadConfigs
import com.google.gson.reflect.TypeToken

class ThreadApmInfo {
    var fdCount = 0
    /**
     * 进程内线程总数（Threads）
     */
    var threadCount = 0

    /**
     * 当前 JVM 进程已用的内存大小（单位：KB）
     */
    var memoryUsageKb = 0

    /**
     * 当前进程的虚拟内存总大小峰值（VmPeak）
     */
    var vmPeak = 0
    /**
     * 当前进程已占用的虚拟内存总大小（VmSize）
     */
    var vmSize = 0
    /**
     * 当前进程实际使用的物理内存（VmRSS）
     */
    var vmRss = 0
    /**
     * 当前进程的物理内存使用峰值（VmHWM）
     */
    var vmHwm = 0

    /**
     * The monitor sets these to true and its start timestamp for the live cold-start report, and
     * to false and 0 for a snapshot from an earlier run.
     */
    var coldStart:Boolean = false
    var coldStartStamp = 0
    var processName:String = ""


    override fun toString(): String {

        // The !! throws if the serializer returns null.
        return ThreadConfigs.defaultConfig.toJson(
            this,
            object : TypeToken<ThreadApmInfo?>() {}.getType()
        )!!
    }



}
