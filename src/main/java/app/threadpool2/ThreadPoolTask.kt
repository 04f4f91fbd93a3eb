/*
 * Describes a named thread pool that can be ordered and checked against a whitelist;
 * ThreadPoolTaskDefaults holds the shared helpers that implementers call.
 */
package app.threadpool2

import app.threadpool.SingleThreadPoolConfig
import java.util.Locale

interface ThreadPoolTask : Comparable<ThreadPoolTask> {
    fun getThreadPoolConfig(): SingleThreadPoolConfig
    fun getThreadPoolName(): String?
    fun getPoolSize(): Int

    fun remove(runnable: Runnable?): Boolean

    object ThreadPoolTaskDefaults {
        // 按线程池名称（忽略大小写）比较
        fun compareByName(task: ThreadPoolTask, other: ThreadPoolTask): Int {
            return task.getThreadPoolName()!!.lowercase(Locale.getDefault())
                .compareTo(other.getThreadPoolName()!!.lowercase(Locale.getDefault()))
        }

        /**
         * True when this pool's name is absent from ChatInputBinding's whitelist.
         */
        fun isNotWhitelisted(task: ThreadPoolTask): Boolean {
            return !ChatInputBinding.instance.whitelist().contains(task.getThreadPoolName())
        }
    }
}
