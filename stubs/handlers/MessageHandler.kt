// Stand-in for the handler type that the APM pass-through futures/HandlerWrapper wraps; it calls no member.
package handlers

interface MessageHandler
