/*
 * Tests FileDataStore's stamp counter and lock, and CancellableLock, which keeps calling a check
 * callback while it waits for a ReentrantLock that another thread holds.
 */
package app.datastore

import app.lock.CancellableLock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock

class FileDataStoreTest {
    @Test
    fun metaStampsCountUpAndTryLockReportsAHeldLock() = runBlocking {
        val store = FileDataStore("/tmp/x.pb")
        // Each readMeta raises the stamp by one, and readStamp reads it without raising it.
        assertEquals(1, store.readMeta())
        assertEquals(2, store.readMeta())
        assertEquals(2, store.readStamp())
        assertTrue(store.withLock { it })
        // Inside update the store's lock is already taken, so withLock hands its block false.
        assertFalse(store.update { store.withLock { it } })
    }

    @Test
    fun cancellableLockRunsTheCheckWhileWaiting() {
        val held = ReentrantLock()
        val locked = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The other thread holds the lock until the check has run twice, so lock() can only return
        // if it keeps checking while it waits.
        val owner = Thread { held.lock(); locked.countDown(); release.await(); held.unlock() }.apply { start() }
        locked.await()
        var checks = 0
        CancellableLock(held, { if (++checks == 2) release.countDown() }, { throw it }).lock()
        assertTrue(held.isHeldByCurrentThread)
        assertTrue(checks >= 2)
        owner.join()
    }
}
