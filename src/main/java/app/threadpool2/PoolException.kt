/*
 * Declares a checked exception that carries a message and a cause.
 */
package app.threadpool2

class PoolException(message: String, cause: Throwable) : Exception(message, cause) {}
