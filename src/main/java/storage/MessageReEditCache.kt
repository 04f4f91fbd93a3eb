/*
 * Prunes a private SharedPreferences file whose values are write times in milliseconds. One pass
 * collects each key whose value is not a Long or is older than ten minutes. The pass logs those
 * keys and then removes them through a single editor.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import app.util.Logger
import com.google.gson.Gson

class MessageReEditCache(private val context: Context) : KoinComponent
{
    companion object
    {
        const val CACHE_VALID_TILL = "message_reedit_cache"

        const val DEFAULT_INTERVAL_MS = 600000L
    }

    // Assigned only inside removeExpiredKeys, so reading it before that call throws.
    lateinit var cacheSp: SharedPreferences

    /**
     * Removes entries that are older than [DEFAULT_INTERVAL_MS] or not stored as a timestamp.
     */
    fun removeExpiredKeys()
    {
        cacheSp =
            context.getSharedPreferences(CACHE_VALID_TILL, Context.MODE_PRIVATE)
        Gson()
        val interval = DEFAULT_INTERVAL_MS
        val all: Map<String, *> = cacheSp.all
        val currentTime = System.currentTimeMillis()
        val invalidCacheKeys: MutableList<String> = ArrayList()
        for ((key, value) in all)
        {
            val needRemove: Boolean
            if (value is Long)
            {
                val valueInterval = currentTime - value
                // The comparison is strict: a value written 600000 ms ago is kept, and one written
                // 700000 ms ago is removed.
                needRemove = valueInterval > interval
            }
            else
            {
                needRemove = true
            }
            if (needRemove)
            {
                invalidCacheKeys.add(key)
            }
        }
        Logger.logInfo("ChatMessageReEditCache", "invalidCacheKeys:" + invalidCacheKeys.joinToString(","))
        // Removal waits until the scan ends, and every removal is applied asynchronously as one
        // batch.
        run {
            val editor = cacheSp.edit()
            for (key in invalidCacheKeys)
            {
                editor.remove(key)
            }
            editor.apply()
        }
    }
}
