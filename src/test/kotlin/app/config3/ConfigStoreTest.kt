/*
 * Checks ConfigStore lookups. A value from the first map passed to init wins over the second map,
 * and a value that cannot be parsed into the requested type gives the default.
 * getNonNullValueJustOnce keeps the first value it reads for each key.
 */
package app.config3

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigStoreTest {
    /**
     * Int::class.javaObjectType is java.lang.Integer, not the primitive int class.
     */
    private val intType = Int::class.javaObjectType

    @Test
    fun developValuesWinAndBadValuesFallBackToTheDefault() {
        val store = ConfigStore()
        // Before init the store holds no values, so the default comes back.
        assertEquals(5, store.getNonNullValue("limit", intType, 5))

        // limit is 10 in the first map and 20 in the second. bad holds text that is not valid
        // JSON.
        store.init(mapOf("limit" to "10"), mapOf("limit" to "20", "names" to "[\"a\",\"b\"]", "bad" to "{"),
            RemoteConfigFetcherFactory { object : RemoteConfigFetcher {} })
        assertEquals(10, store.getNonNullValue("limit", intType, 5))
        assertEquals(listOf("a", "b"), store.getNonNullValue("names", ObjectTypeTokenA().type, emptyList<String>()))
        assertEquals(7, store.getNonNullValue("bad", intType, 7))
        // getAll holds the union of both maps' keys, each key once.
        assertEquals(setOf("limit", "names", "bad"), store.getAll().keys)
    }

    @Test
    fun justOnceKeepsTheFirstValueSeen() {
        val production = mutableMapOf("mode" to "fast")
        val store = ConfigStore()
        store.init(emptyMap(), production, RemoteConfigFetcherFactory { object : RemoteConfigFetcher {} })
        assertEquals("fast", store.getNonNullValueJustOnce("mode", String::class.java, "slow"))
        // Changing the production map after init is seen by getNonNullValue but not by the value
        // already kept by getNonNullValueJustOnce.
        production["mode"] = "other"
        assertEquals("fast", store.getNonNullValueJustOnce("mode", String::class.java, "slow"))
        assertEquals("other", store.getNonNullValue("mode", String::class.java, "slow"))
        assertEquals("none", store.getNonNullValueJustOnce("missing", String::class.java, "none"))
    }
}
