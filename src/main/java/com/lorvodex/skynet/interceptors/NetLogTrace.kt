package com.lorvodex.skynet.interceptors

/**
 * Tagged on a request to log its path through the interceptors: [tracePath] holds the names of those
 * it is inside; [txPath]/[rxPath] replace the logged "name->" and "name<-" lines when set.
 */
class NetLogTrace(val uniqueId: String) {
    val tracePath: MutableList<String> = mutableListOf()
    var txPath: String? = null
    var rxPath: String? = null
}
