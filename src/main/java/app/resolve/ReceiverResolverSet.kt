/*
 * Implements SamConversionResolver over the given receiver resolvers, holding a cache from the
 * StorageManager that accepts null values.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class ReceiverResolverSet(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<*>,
) : SamConversionResolver {

    private val resolverCache = storageManager.createCacheWithNullableValues<Any, Any>()
}
