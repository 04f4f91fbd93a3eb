/*
 * An exception that carries only a message; HandleMap throws it when get or remove finds no entry
 * for a handle.
 */
package app.config

class HandleException(message: String) : Exception(message)
