/*
 * Round-trips tracker events through TrackerDbStore's database. It makes two inserts, loads a
 * batch in insert order with name, id and payload intact, then checks that deleting the first
 * record of the batch leaves one row.
 */
package tracker.db

import android.app.Application
import com.lorvodex.android.apm_core.store.TrackerData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerDbStoreTest {
    @Test
    fun storesLoadsInInsertOrderAndDeletesABatch() {
        val store = TrackerDbStore(RuntimeEnvironment.getApplication())
        // The event is built with 0 in its first field; insert is expected to return a value above
        // zero, and insertRecord is the second way in.
        assertTrue(store.insert(TrackerData(0, "launch", "e1", byteArrayOf(1, 2))) > 0)
        store.insertRecord(TrackerData(0, "page", "e2", byteArrayOf(3)))
        assertEquals(2L, store.count())

        @Suppress("UNCHECKED_CAST")
        val batch = store.loadBatch() as List<TrackerData>
        assertEquals(listOf("launch", "page"), batch.map { it.eventName })
        assertEquals("e1", batch[0].eventId)
        assertArrayEquals(byteArrayOf(1, 2), batch[0].data)

        // Deleting a batch of only the first loaded record must report true and leave page as the
        // only row.
        assertTrue(store.deleteBatch(batch.take(1)))
        assertEquals(1L, store.count())
        assertEquals("page", (store.loadBatch()[0] as TrackerData).eventName)
    }
}
