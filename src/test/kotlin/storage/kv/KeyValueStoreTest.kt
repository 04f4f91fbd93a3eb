/*
 * Exercises KeyValueStore's static init and its default and named instances. It covers typed put
 * and get round trips, the import of the app's default preference file during init, and that
 * system mode stores into ordinary SharedPreferences. Each test calls init itself before asking
 * for a store.
 */
package storage.kv

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import android.app.Application
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyValueStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun putThenGetThroughTheDefaultStore() {
        KeyValueStore.init(context, false)
        KeyValueStore.getDefault().putString("token", "abc")
        KeyValueStore.getDefault().putLong("time", 42L)
        KeyValueStore.getDefault().putBoolean("agreed", true)

        val again = KeyValueStore.getDefault()
        assertEquals("abc", again.getString("token", null))
        assertEquals(42L, again.getLong("time", 0L))
        assertTrue(again.getBoolean("agreed", false))
        // A key that was never written gives back the default passed in.
        assertEquals(7, again.getInt("missing", 7))
    }

    @Test
    fun importsTheLegacyPreferencesOfTheSameNameOnce() {
        // Android names its default SharedPreferences file packageName plus _preferences; it is
        // filled before init so that init can import it.
        val name = context.packageName + "_preferences"
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString("old", "kept").commit()
        KeyValueStore.init(context, false)

        val store = KeyValueStore.getDefault()
        assertEquals("kept", store.getString("old", null))
        // Besides copying the old key, init is expected to leave the flag kv_mig set to true in
        // the store.
        assertTrue(store.getBoolean("kv_mig", false))
    }

    @Test
    fun systemModeWritesTheSharedPreferences() {
        KeyValueStore.init(context, true)
        // With init's second argument true, a value put through a named instance must show up in
        // the SharedPreferences file of the same name.
        KeyValueStore.getInstance("plain", null).putInt("count", 3)

        assertEquals(3, context.getSharedPreferences("plain", Context.MODE_PRIVATE).getInt("count", 0))
    }
}
