/*
 * Checks two stores backed by SharedPreferences under Robolectric with a plain Application. The
 * first test checks that MessageReEditCache's expiry sweep keeps only the entries it treats as
 * unexpired. The second checks that SessionStorage's preferences are the file named
 * flutter.sessionEdithUser, so separate instances see the same values.
 */
package storage

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageReEditCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun removesEntriesOlderThanTenMinutesAndNonTimestamps() {
        val now = System.currentTimeMillis()
        // Seeds the cache file with one entry per case: a long a minute old, one eleven minutes
        // old, a string, and a long a minute ahead; commit writes before the sweep reads.
        context.getSharedPreferences(MessageReEditCache.CACHE_VALID_TILL, Context.MODE_PRIVATE).edit()
            .putLong("fresh", now - 60_000).putLong("old", now - 11 * 60_000).putString("text", "x").putLong("future", now + 60_000).commit()

        MessageReEditCache(context).removeExpiredKeys()

        val left = context.getSharedPreferences(MessageReEditCache.CACHE_VALID_TILL, Context.MODE_PRIVATE).all.keys
        // The sweep must drop the eleven-minute-old long and the string entry, leaving only the
        // fresh and future keys.
        assertEquals(setOf("fresh", "future"), left)
    }

    @Test
    fun sessionStorageKeepsValuesInItsOwnFile() {
        SessionStorage(context).preferences.edit().putString("session", "s1").commit()

        assertEquals("s1", SessionStorage(context).preferences.getString("session", null))
        assertEquals("s1", context.getSharedPreferences("flutter.sessionEdithUser", Context.MODE_PRIVATE).getString("session", null))
    }
}
