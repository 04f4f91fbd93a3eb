/*
 * Builds a set of the library pools' names from ThreadPools once, when the object is initialised;
 * whitelist returns that same set for membership tests by pool name.
 */
package app.threadpool2

import app.threadpool.ThreadPools

/**
 * The thread library's own pools; any other pool is a business pool.
 */
object ChatInputBinding {
    val instance get() = this

    /**
     * Being a set, a name listed twice is kept once.
     */
    private val names = setOf(
        ThreadPools.computeName, ThreadPools.shortIoName, ThreadPools.longIoName, ThreadPools.immediateName,
        ThreadPools.serialName, ThreadPools.bgName, ThreadPools.newThreadName, ThreadPools.scheduledName,
        ThreadPools.networkName, ThreadPools.frescoIoName, ThreadPools.diskCacheName, ThreadPools.frescoApmName,
        ThreadPools.connectionName, ThreadPools.skynetName, ThreadPools.socketConnName, ThreadPools.ipDialName,
        ThreadPools.dinaScreenName, ThreadPools.rvPreloadName
    )

    fun whitelist(): Set<String> = names
}
