/*
 * Samples heap usage, open descriptors and /proc status fields into ThreadApmInfo. When enabled is
 * true, reportInfo reports the current snapshot as a cold start, then any snapshot stored by an
 * earlier run, and then clears the stored text. When enabled is false and the pool monitor has run
 * for 500 seconds, each call merges the current snapshot into the shared cachedInfo, keeping the
 * larger value per field. It then stores the result as JSON under "thread_apm_info", so the maxima
 * carry over to the next cold start.
 */
package app.threadpool.apm

import app.context.AppContext2
import app.debug.DebugConfig
import app.thread.ThreadConfigs
import app.thread.ThreadLibPreferences
import app.thread.ThreadLog
import app.thread.ThreadPoolMonitor
import app.thread.ThreadUtils
import com.google.gson.reflect.TypeToken

/**
 * 进程线程与内存信息监控
 * 冷启动时上报当前信息和上次缓存的信息，运行满 500 秒后合并并缓存当前信息
 */
object ThreadApmMonitor {
    /**
     * Copied into coldStartStamp by both reportInfo and mergeInfo.
     */
    var startTimestamp = 0
    var enabled = true
    var cachedInfo:ThreadApmInfo? = null


    fun getCurrentInfo():ThreadApmInfo {
        return collectInfo(AppContext2.libThreadVersion)
    }

    fun collectInfo(libThreadVersion: Int): ThreadApmInfo {
        val collectInfo = ThreadApmInfo()

        // Version 0 returns an all-zero snapshot and skips every /proc read.
        if (libThreadVersion == 0){
            return collectInfo
        }
        // This is used heap in KB: total 64 MB minus free 16 MB gives 49152.
        collectInfo.memoryUsageKb = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024).toInt()
        // fdCount receives the number of open file descriptors of this process.
        collectInfo.fdCount = java.io.File("/proc/self/fd").list()?.size ?: 0

        // Keys missing from the status map default to 0.
        val maps = ThreadUtils.readProcStatus(ThreadUtils.getProcessId())
        collectInfo.threadCount = maps["Threads"]?: 0
        collectInfo.vmPeak = maps["VmPeak"]?: 0
        collectInfo.vmSize = maps["VmSize"]?: 0
        collectInfo.vmHwm = maps["VmHWM"]?: 0
        collectInfo.vmRss = maps["VmRSS"]?: 0
        return collectInfo
    }

    /**
     * Returns null for empty stored text or for text that fails to parse. Parse errors are
     * printed, not thrown.
     */
    internal fun readSavedInfo(): ThreadApmInfo? {
        val lastSavedInfo = ThreadLibPreferences.getString("thread_apm_info", "")

        if (lastSavedInfo.isNullOrEmpty()){
            return null
        }

        return try {
            ThreadConfigs.defaultConfig.fromJson(lastSavedInfo, object : TypeToken<ThreadApmInfo?>() {}.getType())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 冷启动时上报当前信息和上次缓存的信息，否则运行满 500 秒后合并并缓存当前信息
     */
    fun reportInfo() {
        val currentInfo = getCurrentInfo()

        if (enabled){
            currentInfo.coldStart = true
            currentInfo.coldStartStamp = startTimestamp
            AppContext2.instance.threadApmReporter.saveApmInfo(currentInfo)

            if (DebugConfig.isDebug){
                ThreadLog.debug("coldStartThreadApmInfo = $currentInfo")
            }

            // The stored snapshot is read after the live one is reported. It is then cleared, so a
            // later cold start will not report it again.
            val lastSavedInfo = readSavedInfo()
            lastSavedInfo?.let { saveInfo ->
                saveInfo.coldStart = false
                saveInfo.coldStartStamp = 0
                AppContext2.instance.threadApmReporter.saveApmInfo(saveInfo)
                println("lastThreadApmInfo = $saveInfo")
            }

            ThreadLibPreferences.putString("thread_apm_info", "")

        }else{
            currentInfo.coldStart = false
            currentInfo.coldStartStamp = 0

            // 运行满 500 秒后合并并缓存数据
            if (ThreadPoolMonitor.runningSeconds >= 500){
                // The merge must happen before saving, so the stored JSON holds the accumulated
                // maxima. saveInfo ignores a null cache.
                mergeInfo(currentInfo)
                saveInfo(cachedInfo)
            }

        }

    }

    fun saveInfo(info:ThreadApmInfo?) {
        if (info == null){return}
        val jsOn = info.toString()
        ThreadLibPreferences.putString("thread_apm_info", jsOn)
    }

    fun mergeInfo( threadApmInfo: ThreadApmInfo) {
        // The first merge loads the stored snapshot so that maxima accumulate across runs, not
        // just within one.
        if (cachedInfo == null){
            cachedInfo = readSavedInfo()
        }

        if (cachedInfo == null){
            // With nothing stored, the passed object itself becomes the cache, and later merges
            // mutate it.
            cachedInfo = threadApmInfo
        }else{
            cachedInfo?.run {
                // The stamp is refreshed to this run's start, while the stored coldStart flag is
                // left as is.
                coldStartStamp = startTimestamp
                if (threadApmInfo.fdCount >fdCount){
                    fdCount = Math.max(fdCount, threadApmInfo.fdCount)
                }
                // Values are kept per field: cached 80 and new 95 gives 95, while cached 120 stays
                // 120.
                threadCount = Math.max(threadCount,threadApmInfo.threadCount)
                vmHwm = Math.max(vmHwm, threadApmInfo.vmHwm)
                vmPeak = Math.max(vmPeak, threadApmInfo.vmPeak)
                vmRss = Math.max(vmRss, threadApmInfo.vmRss)
                vmSize = Math.max(vmSize, threadApmInfo.vmSize)
                memoryUsageKb = Math.max(memoryUsageKb, threadApmInfo.memoryUsageKb)
            }
        }


    }
}
