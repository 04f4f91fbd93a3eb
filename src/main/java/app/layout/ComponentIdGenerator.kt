/*
 * Gives each component key string an int id, assigned from 1 in order of first request, and packs
 * that id with a child index and the scope id into one Long.
 */
package app.layout

import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class ComponentIdGenerator(val scopeId: Int) {
    private val nextId = AtomicInteger(1)
    private val idsByKey = HashMap<String, Int>()

    fun computeKey(
        componentKey: String,
        childIndex: Int,
    ): Long = pack(getOrAssignId(componentKey), childIndex, scopeId)

    /**
     * Synchronized because the HashMap is not thread-safe.
     */
    @Synchronized
    fun getOrAssignId(componentKey: String): Int =
        idsByKey.getOrPut(componentKey) { nextId.getAndIncrement() }

    companion object {

        /**
         * Worked example: key 1, node 2, ctx 1 gives 1 | 2 shl 32 | 1 shl 48 = 281483566645249.
         */
        private fun pack(key: Int, node: Int, ctx: Int): Long {
            return (key.toLong()) or
                    (node.toLong() shl 32) or
                    (ctx.toLong() shl 48)
        }
    }
}
