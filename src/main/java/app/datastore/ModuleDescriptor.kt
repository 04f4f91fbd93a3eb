package app.datastore

/**
 * Runs a read of the stored data in the descriptor's scope.
 */
interface ModuleDescriptor {
    suspend fun <R> runInScope(block: suspend (transaction: ReadTransaction, locked: Boolean) -> R): R

    interface ReadTransaction {
        suspend fun read(): Any?
    }
}
