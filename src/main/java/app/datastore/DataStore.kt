package app.datastore

import kotlinx.coroutines.flow.Flow

/**
 * Coordinates access to one stored file: its data, a version stamp, and locking for reads and
 * updates.
 */
interface DataStore {
    val data: Flow<Any?>

    suspend fun readStamp(): Int

    suspend fun readMeta(): Int

    suspend fun <R> withLock(block: suspend (locked: Boolean) -> R): R

    suspend fun <R> update(block: suspend () -> R): R
}
