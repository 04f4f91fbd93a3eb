package app.datastore

object TransactionHelper {
    
    /**
     * Reads the value through the descriptor's scope and returns it.
     */
    suspend fun <T> runTransaction(
        moduleDescriptor: ModuleDescriptor,
    ): T {
        // The cast to T is unchecked, and the caller chooses T.
        return moduleDescriptor.runInScope { transaction, _ ->
            val result = transaction.read() as T
            result
        }
    }
}
