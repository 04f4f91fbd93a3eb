/*
 * Handles per-pool records in the same two modes as ThreadApmMonitor, using
 * ThreadApmMonitor.enabled. When enabled, it reports each record stored by an earlier run with
 * false, then each live pool from ThreadPoolMonitor with true, and then clears the store.
 * Otherwise, after 500 seconds of running, each call overwrites "thread_pool_apm_info" with the
 * live list as JSON.
 */
package app.threadpool.apm

import app.context.AppContext2
import app.thread.ThreadConfigs
import app.thread.ThreadLibPreferences
import app.thread.ThreadPoolMonitor
import com.google.gson.reflect.TypeToken

object ThreadPoolApmReporter {

    /**
     * Returns null when nothing is stored or the text fails to parse.
     */
    fun loadInfos() : List<ThreadPoolApmInfo>? {
        val lastSavedListJson = ThreadLibPreferences.getString("thread_pool_apm_info", "")

        if (lastSavedListJson.isNullOrEmpty()){
            return null
        }

        try {
            val fromJson =
                ThreadConfigs.defaultConfig.fromJson<List<ThreadPoolApmInfo>?>(lastSavedListJson, object : TypeToken<List<ThreadPoolApmInfo>>() {}
                    .getType())
            return fromJson
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    fun reportInfos() {
        if (ThreadApmMonitor.enabled){
            val loadInfos = loadInfos()

            // With no stored records it returns early, so live pools are not reported and the
            // store is not cleared.
            if (loadInfos.isNullOrEmpty()){ return }

            for (loadInfo in loadInfos) {
                AppContext2.instance.threadApmReporter
                    .saveThreadPoolApmInfo(loadInfo, false)
            }

            val threadPoolInfos = ThreadPoolMonitor.threadPoolInfos

            for (runningThreadPoolInfo in threadPoolInfos) {
                AppContext2.instance.threadApmReporter
                    .saveThreadPoolApmInfo(runningThreadPoolInfo, true)
            }

            clearInfos()

        }else{
            if (ThreadPoolMonitor.runningSeconds >= 500){
                val threadPoolInfos = ThreadPoolMonitor.threadPoolInfos
                // A null live list is stored as the text "null", which Gson parses back to null,
                // so loadInfos later returns null.
                val coldStartThreadApmInfo = if (threadPoolInfos == null) "null"
                else ThreadConfigs.defaultConfig
                    .toJson(
                        threadPoolInfos,
                        object : TypeToken<List<ThreadPoolApmInfo?>?>() {}.getType()
                    )

                // Each save replaces the whole previous list rather than merging with it.
                ThreadLibPreferences.putString("thread_pool_apm_info", coldStartThreadApmInfo)
            }


        }
    }

    internal fun clearInfos() {
        ThreadLibPreferences.putString("thread_pool_apm_info", "")
    }

}
