/*
 * Implements DataStore with a coroutine Mutex and an atomic counter: readStamp returns the
 * counter, readMeta increments it first, update waits for the mutex, and withLock only tries it.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicInteger

class FileDataStore(private val filePath: String) : DataStore {
    private val mutex = Mutex()
    private val cache = AtomicInteger(0)
    override val data: Flow<Any?> = flow { }

    override suspend fun readStamp(): Int {
        return cache.get()
    }

    override suspend fun readMeta(): Int {
        return cache.incrementAndGet()
    }

    /**
     * Never suspends for the lock: block runs either way and is told whether it holds it, and
     * unlock happens only after a successful tryLock.
     */
    override suspend fun <R> withLock(block: suspend (locked: Boolean) -> R): R {
        val locked = mutex.tryLock()
        try {
            val result = block(locked)
            return result
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }

    override suspend fun <R> update(block: suspend () -> R): R {
        mutex.lock()
        try {
             return block()
        } finally {
            mutex.unlock()
        }
    }
}
