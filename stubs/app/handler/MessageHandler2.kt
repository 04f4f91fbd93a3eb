// Stand-in for the message-handler interface of the library fragment app/registry/HandlerRegistry:
// a handler tells the message type it serves.
package app.handler

interface MessageHandler2 {
    fun getType(): Int
}
