/*
 * Passes the given MessageHandler through and returns the same instance.
 */
package futures

import handlers.MessageHandler

object HandlerWrapper {
    @JvmStatic
    fun wrapHandler(handler: MessageHandler): MessageHandler {
        return handler
    }
}
