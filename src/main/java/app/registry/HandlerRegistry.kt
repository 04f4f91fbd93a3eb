/*
 * Keeps a process-wide SparseArray mapping each handler's type to its MessageHandler2;
 * unregistered types return null.
 */
package app.registry

import android.util.SparseArray
import app.handler.MessageHandler2

object HandlerRegistry {
    val handlers = SparseArray<MessageHandler2>()

    fun getHandler(type: Int): MessageHandler2? {
        return handlers.get(type)
    }

    fun register(handler: MessageHandler2) {
        handlers.append(handler.getType(), handler)
    }
}
