/*
 * An Exception subclass that carries a message and adds nothing else.
 */
package task.monitor

class ConfigException(message: String) : Exception(message)
