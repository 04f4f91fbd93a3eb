package app.threadpool2

import java.util.concurrent.ConcurrentHashMap

/**
 * The pools by name. The library's own pools (ChatInputBinding's whitelist) come from lightPools
 * and scheduledPools, every other registered pool from the Other lists.
 */
object XYThreadPools {
    val mThreadPoolMap = ConcurrentHashMap<String, ThreadPoolTask>()

    fun register(pool: ThreadPoolTask) {
        mThreadPoolMap[pool.getThreadPoolName()!!] = pool
    }

    private fun own(pool: ThreadPoolTask) = !ThreadPoolTask.ThreadPoolTaskDefaults.isNotWhitelisted(pool)

    fun lightPools() = mThreadPoolMap.values.filterIsInstance<LightThreadPoolExecutor>().filter { own(it) }

    fun scheduledPools() = mThreadPoolMap.values.filterIsInstance<LightScheduledThreadPoolExecutor>().filter { own(it) }

    fun lightPoolsOther() = mThreadPoolMap.values.filterIsInstance<LightThreadPoolExecutor>().filter { !own(it) }

    fun scheduledPoolsOther() = mThreadPoolMap.values.filterIsInstance<LightScheduledThreadPoolExecutor>().filter { !own(it) }
}
