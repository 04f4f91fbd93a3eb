/*
 * Passes the given future through and returns the same instance.
 */
package futures

import java.util.concurrent.RunnableFuture

object FutureWrapper {
    @JvmStatic
    fun wrapFuture(
        future: RunnableFuture<*>,
        tag: String
    ): RunnableFuture<*> {
        return future
    }
}
