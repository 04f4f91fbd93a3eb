package app.resolve

import app.lock.StorageManager

class ReceiverResolverSet(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<*>,
) : SamWithReceiverResolver {

    /**
     * Built from the supplied storageManager.
     */
    private val resolverCache = storageManager.g()
}
