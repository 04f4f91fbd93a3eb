/*
 * Wraps a default item pool for ComponentHost objects, created only when recycling is enabled;
 * without that pool nothing is recyclable and createContent returns null.
 */
package app.layout

import app.mount.ContentAllocator
import app.mount.ContentPools
import com.facebook.talsabex.ComponentHost

class HostRecycleFilter(
    recycleCount: Int,
    recyclingEnabled: Boolean,
) : ContentPools.ItemPool {

    private val pool = if (recyclingEnabled) ContentPools.DefaultItemPool(
        ComponentHost::class.java,
        recycleCount
    ) else null

    override fun isRecyclable(item: Any): Boolean {
        if (pool == null) return false
        val host = item as ComponentHost
        // Hosts for which u() is true are refused before the pool is asked.
        if (host.u()) return false
        return pool.isRecyclable(item)
    }

    override fun createContent(allocator: ContentAllocator): Any? {
        return pool?.createContent(allocator)
    }
}
